/*
 * Turns two sizes' pixel areas into a ratio of the first area, using a target area at or below the
 * smaller of the two.
 */
package com.melvitix.tools.widget.photo

import android.util.Size

object CaptureUtils {
    /**
     * Halves the midpoint of from and to until the result is at most to; from 100 and to 10 passes
     * through 55, 32.5, 21.25 and 15.625 and returns 7.8125.
     */
    private fun indent(from: Float, to: Float): Float {
        val indent = (from - to) / 2f + to
        val result = indent / 2f
        return if (result > to) indent(indent, to) else result
    }

    /**
     * 获取缩放比例
     */
    fun getScale(from: Size, to: Size): Float {
        val viewWidth = from.width
        val viewHeight = from.height
        val viewArea = viewWidth * viewHeight
        val captureWidth = to.width
        val captureHeight = to.height
        val captureArea = captureWidth * captureHeight
        val compareToArea = if (viewArea < captureArea) viewArea / 2f else indent(viewArea.toFloat(), captureArea.toFloat())
        return compareToArea / viewArea
    }
}
