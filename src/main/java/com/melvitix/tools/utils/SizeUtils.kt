/*
 * getPx converts dp to pixels using the system display metrics, while the dp properties divide by
 * density and so convert pixels to dp. At density 2.0, getPx(10) is 20 and 20.dp is 10.
 */
package com.melvitix.tools.utils

import android.content.res.Resources
import android.util.TypedValue

object SizeUtils {
    fun getPx(value: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                Resources.getSystem().displayMetrics
            );
        }

    val Float.dp: Float
        get() {
            val scale = Resources.getSystem().displayMetrics.density
            return this / scale
        }

    fun getPx(value: Int): Float = getPx(value.toFloat())
    val Int.dp: Float get() = this.toFloat().dp
}
