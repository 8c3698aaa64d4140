/*
 * Draws a horizontal row of count dots centred in the view's width. The current and direction dots
 * grow and are tinted with the selected color in proportion to offset. onPrepared and onScrolled
 * only store state and invalidate. onDraw reads that stored state plus size, padding and the
 * measured width. Height is always twice the dot size, set in onMeasure and again in setSize.
 */
package com.melvitix.tools.widget.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.melvitix.tools.R

class BannerIndicatorViewDemo : BannerIndicatorView {

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Scroll state read by onDraw, where offset weights current against direction: alpha and
     * growth go to current by offset and to direction by 1 - offset.
     */
    private var count: Int = 0
    private var current: Int = 0
    private var direction: Int = 0
    private var offset: Float = 0f

    /**
     * Width comes from the last width spec; height is kept at size * 2.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    /**
     * Dot diameter and the gap between dots, in the canvas units passed to drawCircle.
     */
    private var size: Int = 20
    private var padding: Int = 20
    private var color: Int = 0
    private var selectedColor: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        color = ContextCompat.getColor(context, R.color.white)
        selectedColor = Color.parseColor("#FF5175")
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val count: Int = this.count
        val current: Int = this.current
        val direction: Int = this.direction
        var offset: Float = this.offset

        val diameter: Int = size
        val trim: Int = padding

        // Total row width: for example, size 20, padding 20 and count 3 give 60 + 40 = 100, and
        // with mWidth 300, beginX = 10 + 150 - 50 = 110, the centre of the first dot.
        val distance: Int = diameter * count + trim * (count - 1)
        val beginX: Float = diameter.toFloat() / 2f + (mWidth.toFloat() / 2f - distance.toFloat() / 2f)

        var radius: Float
        for (i: Int in 0 until count) {
            radius = size.toFloat() / 2f

            if (i == current) {
                // The current dot takes the full 1.5x radius in the initial zero state or when it
                // is also the direction page. Otherwise it grows by offset * 50%, so offset 0.4
                // with radius 10 gives 12.
                if ((current == 0 && offset == 0f) || current == direction) {
                    radius += radius * 0.5f
                } else {
                    radius += offset * radius * 0.5f
                }
            } else if (i == direction) {
                // The direction dot grows by the complementary share: offset 0.4 gives 10 + 0.6 *
                // 5 = 13.
                radius += (1f - offset) * radius * 0.5f
            }

            // Every dot first gets the base color with a shadow, so selected tints below are
            // overlays.
            paint.setShadowLayer(.5f, .5f, .5f, -0x777778)
            paint.setColor(color)
            canvas.drawCircle(beginX + (diameter + trim) * i, mHeight.toFloat() / 2f, radius, paint)

            // The shadow is cleared before the overlays. When current equals direction, only the
            // current branch runs, because when takes the first match.
            paint.setShadowLayer(0f, 0f, 0f, 0)
            when (i) {
                current -> {
                    paint.setColor(selectedColor)
                    // Alpha is set after setColor, because setColor also replaces the alpha.
                    paint.alpha = (offset * 255).toInt()
                    canvas.drawCircle(
                        beginX + (diameter + trim) * i,
                        mHeight.toFloat() / 2f,
                        radius,
                        paint
                    )
                }

                direction -> {
                    paint.setColor(selectedColor)
                    paint.alpha = ((1.0f - offset) * 255).toInt()
                    canvas.drawCircle(
                        beginX + (diameter + trim) * i,
                        mHeight.toFloat() / 2f,
                        radius,
                        paint
                    )
                }
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        mWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored: twice the dot size leaves room for the 1.5x enlarged dot.
        mHeight = size * 2
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onPrepared(count: Int) {
        this.count = count
        current = 0
        direction = 1
        // Starts with page 0 fully selected and page 1 as direction with zero selected alpha.
        offset = 1.0f
        invalidate()
    }

    override fun onScrolled(current: Int, direction: Int, offset: Float) {
        this.current = current
        this.direction = direction
        this.offset = offset
        invalidate()
    }

    fun setColor(color: Int, selectColor: Int) {
        this.color = color
        this.selectedColor = selectColor
        paint.setColor(color)
        invalidate()
    }

    fun setPadding(padding: Int) {
        this.padding = padding
        invalidate()
    }

    fun setSize(size: Int) {
        this.size = size
        // Height is updated at once, matching what the next onMeasure will compute.
        mHeight = size * 2
        setMeasuredDimension(mWidth, mHeight)
        // Asks the parent for new bounds that fit the new height.
        requestLayout()
        invalidate()
    }

}
