/*
 * Forwards each frame of a fling animation to SpringLayout with the values captured at
 * construction, using the X update when mode is 0 and the Y update for every other mode.
 */
package com.melvitix.tools.widget.spring

import android.animation.ValueAnimator
import android.view.View

import kotlin.jvm.internal.Ref

class SpringLayoutUpdateListener(
    val callback: Ref.LongRef,
    val startValue: Float,
    val view: View,
    val layout: SpringLayout,
    val layoutTarget: SpringLayout.Target,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                SpringLayout.flingUpdateTranslationX(callback, startValue, view, layout, layoutTarget, animator)
            }

            else -> {
                SpringLayout.flingUpdateTranslationY(callback, startValue, view, layout, layoutTarget, animator)
            }
        }
    }
}
