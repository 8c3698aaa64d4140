/*
 * Draws a BaseTextView through a clip that is either a circle or a rectangle with four separately
 * sized corners, and can stroke a border along that edge. The constructors set a transparent
 * background when none is present, and then read XML attributes into the public properties. Every
 * property setter calls invalidate() to trigger a redraw. On each draw(), mPath is rebuilt from
 * the current size and radii. The canvas is clipped to that path before the text and background
 * are drawn, and the border is stroked afterwards. The same path also serves as the view outline
 * for elevation shadows.
 */
package com.melvitix.tools.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.melvitix.tools.widget.BaseTextView
import com.melvitix.tools.R
import kotlin.math.min

/**
 * @Description:    圆角背景TextView
 * <fun name="radiusTopLeft" desc="左上角圆角半径,默认为set radius时的值"></fun>
 * <fun name="radiusTopRight" desc="右上角圆角半径,默认为set radius时的值"></fun>
 * <fun name="radiusBottomLeft" desc="左下角圆角半径,默认为set radius时的值"></fun>
 * <fun name="radiusBottomRight" desc="右下角圆角半径,默认为set radius时的值"></fun>
 * <fun name="borderWidth" desc="边框宽度，默认为 0"></fun>
 * <fun name="borderColor" desc="边框颜色，默认为 -1，即白色"></fun>
 */
class RoundTextView : BaseTextView  {

    /**
     * 是否设置圆形
     */
    var isCircle: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 设置圆角半径
     */
    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
        
    /**
     * 左上角圆角半径（默认为设置radius的值）
     */
    var radiusTopLeft : Float = 0f
        get() = if(field == 0f) radius else field
        set(value) {
            field = value
            invalidate()
        }
        
    /**
     * 右上角圆角半径（默认为设置radius的值）
     */
    var radiusTopRight : Float = 0f
        get() = if(field == 0f) radius else field
        set(value) {
            field = value
            invalidate()
        }
        
    /**
     * 左下角圆角半径（默认为设置radius的值）
     */
    var radiusBottomLeft : Float = 0f
        get() = if(field == 0f) radius else field
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 右下角圆角半径（默认为设置radius的值）
     */
    var radiusBottomRight : Float = 0f
        get() = if(field == 0f) radius else field
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Rebuilt in every draw(); the outline provider reads it later, so the shadow shape follows
     * the most recent frame.
     */
    private val mPath = Path()
    /**
     * Border paint in stroke style, updated from borderWidth and borderColor on each draw that has
     * a border.
     */
    private val mPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    private var rectF: RectF = RectF()

    /**
     * 返回圆角半径
     */
    private fun getRadiusArray(): FloatArray {
        // Eight values in x/y pairs for top-left, top-right, bottom-right and bottom-left. A
        // corner field of 0 falls back to radius, so radius 6 with radiusTopRight 10 gives
        // 6,6,10,10,6,6,6,6.
        return floatArrayOf(
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
        )
    }

    /**
     * 设置边框宽度
     */
    var borderWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 设置边框颜色
     */
    var borderColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Passes null attributes to the two-argument super constructor; initAttrs is not called, so no
     * radius or border is set.
     */
    constructor(context: Context) : super(context, null) {
        if (background == null) {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (background == null) {
            setBackgroundColor(Color.TRANSPARENT)
        }
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (background == null) {
            setBackgroundColor(Color.TRANSPARENT)
        }
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView)
            isCircle = a.getBoolean(R.styleable.RoundTextView_round_is_circle, false)
            // Read before the corners, since each corner uses it as its default; a corner missing
            // from XML therefore stores the radius value itself.
            radius = a.getDimension(R.styleable.RoundTextView_round_radius, 0f)
            radiusTopLeft = a.getDimension(R.styleable.RoundTextView_round_radius_top_left, radius)
            radiusTopRight = a.getDimension(R.styleable.RoundTextView_round_radius_top_right, radius)
            radiusBottomLeft = a.getDimension(R.styleable.RoundTextView_round_radius_bottom_left, radius)
            radiusBottomRight = a.getDimension(R.styleable.RoundTextView_round_radius_bottom_right, radius)
            borderWidth = a.getDimension(R.styleable.RoundTextView_round_border_width, 0f)
            borderColor = a.getColor(R.styleable.RoundTextView_round_border_color, Color.WHITE)
            a.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The path keeps earlier shapes until it is reset, so skipping this would stack one
        // frame's outline on another.
        mPath.reset()
        if (isCircle) {
            val centerX = width / 2f
            val centerY = height / 2f
            // In circle mode this overwrites radius with half the shorter side, so a 100 x 40 view
            // gets 20. Corners still at 0 keep reporting that value if isCircle is turned off
            // later.
            // Set only on a change, since the setter's invalidate() would otherwise redraw every
            // frame.
            min(centerX, centerY).let { if (radius != it) radius = it }
            mPath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        } else {
            // A zero width or height gives an empty path, and then nothing inside the view is
            // drawn.
            rectF.set(0f, 0f, width.toFloat(), height.toFloat())
            mPath.addRoundRect(rectF, getRadiusArray(), Path.Direction.CW)
        }
        canvas.clipPath(mPath)
        // set outline path for shadow, go well with elevation attr.
        outlineProvider = object: ViewOutlineProvider() {
            override fun getOutline(v: View?, o: Outline?) {
                // On API 30 and above the outline takes the path; on older versions it is left
                // without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && o != null) {
                    o.setPath(mPath)
                }
            }
        }
        super.draw(canvas)
        if (borderWidth > 0) {
            // The stroke straddles the path and the clip removes its outer half, so borderWidth 2
            // draws a 4-wide stroke with 2 visible inside the edge.
            mPaint.strokeWidth = borderWidth * 2
            mPaint.color = borderColor
            canvas.drawPath(mPath, mPaint)
        }
        canvas.restore()
    }

    override fun setBackground(background: Drawable?) {
        // A null background is replaced with a transparent ColorDrawable, so the view always keeps
        // a background drawable.
        super.setBackground(background ?: ColorDrawable(Color.TRANSPARENT))
    }
}
