/*
 * Pairs a launch input with the callback that should receive its result.
 */
package com.melvitix.tools.base

class ActivityResultInput<I, O>(
    var input: I,
    var callback: ((O) -> Unit)? = null
)
