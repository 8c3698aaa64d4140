/*
 * Draws a horizontal progress bar: the background is filled with baseColor, then a bar is painted
 * from the left edge to width * progress. The bar has either square ends or semicircular ends
 * clipped to a pill outline. Every public property setter calls invalidate, so any change redraws
 * the view. onDraw chooses drawRound or drawRect by isRounded, and the rounded path depends on
 * onSizeChanged having computed center and basePath first. With more than one color the bar uses a
 * horizontal gradient that spans only the filled length.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * 进度条view
 */
class ProgressView : View {

    // 底色
    @ColorInt
    var baseColor: Int = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    // 颜色值，可以是2个以上颜色，多个颜色会形成渐变
    @ColorInt
    var colors: IntArray = intArrayOf(Color.RED, Color.RED)
        set(value) {
            field = value
            invalidate()
        }

    // 颜色的百分比位置
    var positions: FloatArray? = null
        set(value) {
            field = value
            invalidate()
        }

    // 进度比例 范围[0~1]
    var progress: Float = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    // 两边是否圆角
    var isRounded: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Half the view height, set in onSizeChanged; it is both the vertical center line and the
     * radius of every rounded end.
     */
    private var center: Float = 0f

    // 底色画笔路径
    private val basePath = Path()

    // 进度条画笔路径
    private val progressPath = Path()

    // 进度条画笔
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * A new gradient is built on each read, so the colors span x from 0 to the current filled
     * width: width 200 with progress 0.5 spreads them over 0..100. Android requires a non-null
     * positions array to match colors in length.
     */
    private val linearGradient: LinearGradient
        get() = LinearGradient(0f, center, width * progress, center, colors, positions, Shader.TileMode.CLAMP)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Square-ended mode: fills the whole canvas with baseColor, then fills the rectangle from x 0
     * to width * progress over the full height.
     */
    private fun drawRect(canvas: Canvas) {
        // 绘制底色
        canvas.drawColor(baseColor)
        // A single color, or an empty array, means solid paint. The shader must be cleared,
        // because a gradient left from an earlier draw would override the color. An empty array
        // falls back to red.
        if (colors.size > 1) {
            progressPaint.shader = linearGradient
        } else {
            progressPaint.shader = null
            progressPaint.color = colors.getOrNull(0) ?: Color.RED
        }
        // 绘制进度
        canvas.drawRect(0f, 0f, this@ProgressView.width * this@ProgressView.progress, this@ProgressView.height.toFloat(), progressPaint)
    }

    /**
     * The canvas is clipped to the pill-shaped basePath, so both the background and the bar take
     * its rounded outline; save and restore keep the clip from reaching later drawing.
     */
    private fun drawRound(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(basePath)
        // 绘制底色
        canvas.drawColor(baseColor)
        if (colors.size > 1) {
            progressPaint.shader = linearGradient
        } else {
            progressPaint.shader = null
            progressPaint.color = colors.getOrNull(0) ?: Color.RED
        }
        // 绘制进度
        val left = 0 - center
        // The bar is a rectangle from -center to pLeft with a radius-center circle at each end, so
        // its right edge lands exactly at width * progress. With height 40, width 200 and progress
        // 0.5: center 20, pLeft 80, and the end circle reaches x 100.
        val pLeft = width * this@ProgressView.progress - center
        // The path object is reused on every draw, so it must be cleared before new shapes are
        // added.
        progressPath.reset()
        progressPath.addCircle(left, center, center, Path.Direction.CW)
        progressPath.addCircle(pLeft, center, center, Path.Direction.CW)
        progressPath.addRect(left, 0f, pLeft, height.toFloat(), Path.Direction.CW)
        canvas.drawPath(progressPath, progressPaint)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isRounded) {
            drawRound(canvas)
        } else {
            drawRect(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Until the first size change center stays 0, and rounded drawing then has an empty clip.
        center = h.toFloat() / 2f
        basePath.reset()
        // The pill is two circles at x = center and x = w - center plus the rectangle between
        // them; w 200 and h 40 put the caps at x 20 and x 180.
        basePath.addCircle(center, center, center, Path.Direction.CW)
        basePath.addCircle(w - center, center, center, Path.Direction.CW)
        basePath.addRect(center, 0f, w - center, h.toFloat(), Path.Direction.CW)
    }
}
