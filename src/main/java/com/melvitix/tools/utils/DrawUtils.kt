/*
 * Computes the straight-line distance between two PointF values, in double precision, returned as
 * Float.
 */
package com.melvitix.tools.utils

import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.sqrt

object DrawUtils {
    /**
     * 两点之间的距离
     */
    fun getDistance(p0: PointF, p1: PointF): Float {
        // For (0,0) and (3,4): sqrt(9 + 16) = 5.
        return sqrt((p0.x - p1.x).toDouble().pow(2.0) + (p0.y - p1.y).toDouble().pow(2.0)).toFloat()
    }

}
