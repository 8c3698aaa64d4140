/*
 * Holds the checked flag that CheckerAdapter reads and writes on item data.
 */
package com.melvitix.tools.base

import androidx.annotation.Keep

@Keep
open class Checker(var isChecked: Boolean = false)
