/*
 * Fills its whole area with a linear gradient over colors, optionally placed at positions, and
 * onDraw derives the gradient's two end points from angle, mode and distance on every draw. Each
 * property setter calls invalidate(), so any change redraws with a newly built shader; the XML
 * attributes go through the same setters in init().
 */
package com.melvitix.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.melvitix.tools.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class LinearGradientView : View {

    /**
     * 渐变色角度
     */
    var angle: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 渐变颜色列表
     */
    var colors = IntArray(0)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 渐变颜色位置列表
     */
    var positions: FloatArray? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 渐变模式，0：按角度取边缘点，1：按角度和距离计算端点
     */
    var mode: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 半径
     */
    var distance: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Reused across draws; only its shader is replaced.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        attrs?.let {
            // Items are split on commas and not trimmed, so they must be written without spaces;
            // an item that Color.parseColor or toFloat cannot read throws.
            val array = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientView)
            array?.apply {
                angle = getInt(R.styleable.LinearGradientView_gradient_angle, 0)
                colors = (getString(R.styleable.LinearGradientView_gradient_colors)
                    ?.split(",") ?: listOf())
                            .map { Color.parseColor(it) }.toIntArray()
                positions = getString(R.styleable.LinearGradientView_gradient_positions)
                    ?.split(",")
                    ?.map { it.toFloat() }?.toFloatArray()
                mode = getInt(R.styleable.LinearGradientView_gradient_mode, 0)
                distance =
                    getDimensionPixelOffset(R.styleable.LinearGradientView_gradient_distance, 0)
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = getPoints()
        val linearGradient = getLinearGradient(p)
        paint.shader = linearGradient
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    private fun getLinearGradient(points: Pair<PointF, PointF>): LinearGradient {
        // Needs at least two colors and, when positions is set, one position per color; CLAMP
        // extends the end colors beyond the two points.
        return LinearGradient(
            points.first.x, points.first.y,
            points.second.x, points.second.y,
            colors, positions, Shader.TileMode.CLAMP
        )
    }

    private fun getPoints(): Pair<PointF, PointF> {
        val x = width.toFloat() / 2
        val y = height.toFloat() / 2
        if (mode == 1) {
            // Without a distance, the half diagonal is used: for a 200 x 100 view at angle 0, d is
            // about 111.8, so the start is (211.8, 50) and the end is (-11.8, 50).
            val d = if (distance > 0) distance.toFloat() else sqrt(y * y + x * x)
            val newX = (d * cos(angle * (Math.PI / 180)) + x).toFloat()
            val newY = (d * sin(angle * (Math.PI / 180)) + y).toFloat()
            // The end point mirrors the start through the centre; y grows downward, so angle 90
            // starts at the bottom.
            return PointF(newX, newY) to
                    PointF(x - (newX - x), y - (newY - y))
        }
        // Integer division rounds the angle down to a multiple of 45: 100 gives 90 (bottom centre
        // to top centre) and 370 gives 0. Negative angles keep their sign under % and fall to the
        // else branch.
        return when (angle % 360 / 45 * 45) {
            45 -> PointF(width.toFloat(), height.toFloat()) to PointF(0f, 0f)
            90 -> PointF(x, height.toFloat()) to PointF(x, 0f)
            135 -> PointF(0f, height.toFloat()) to PointF(width.toFloat(), 0f)
            180 -> PointF(0f, y) to PointF(width.toFloat(), y)
            225 -> PointF(0f, 0f) to PointF(width.toFloat(), height.toFloat())
            270 -> PointF(x, 0f) to PointF(x, height.toFloat())
            315 -> PointF(width.toFloat(), 0f) to PointF(0f, height.toFloat())
            else -> PointF(width.toFloat(), y) to PointF(0f, y)
        }
    }
}
