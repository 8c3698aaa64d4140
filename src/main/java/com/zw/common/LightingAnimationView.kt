/*
 * Draws a rectangle over the whole view with its paint and, whenever the size changes, runs a
 * linear float animation whose frames go to a LightingAnimationListener. A new size cancels the
 * running animator before another starts, and leaving the window cancels it too.
 */
package com.zw.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.ads.LightingAnimationListener

/**
 * A band of light sweeping across the view again and again (over the launch progress bar); the
 * sweep itself is driven by LightingAnimationListener.
 */
class LightingAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val colors = intArrayOf(0x00FFFFFF, 0x99FFFFFF.toInt(), 0x00FFFFFF)
    val positions = floatArrayOf(0f, 0.5f, 1f)
    var animator: ValueAnimator? = null
    val minDuration = 800L
    val sweepWidth: Float get() = width.toFloat()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animator?.cancel()
        if (w == 0) return
        // The band is a third of the width and the value runs one band past the right edge: w =
        // 300 gives band 100 and values 0 to 400 over 1500 ms.
        val band = w / 3f
        animator = ValueAnimator.ofFloat(0f, w + band).apply {
            duration = 1500L
            interpolator = LinearInterpolator()
            addUpdateListener(LightingAnimationListener(1, this@LightingAnimationView, band, 0f, System.currentTimeMillis(), 1500L))
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
