/*
 * Pairs a result value with the callback that should receive it.
 */
package com.melvitix.tools.base

class ActivityResultOutput<O>(
    var output: O,
    var callback: ((O) -> Unit)? = null
)
