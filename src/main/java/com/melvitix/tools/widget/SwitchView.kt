/*
 * Draws a toggle switch as a pill background that cross-fades from the off color to the on color.
 * A white, shadowed indicator circle slides between the two ends, with a small on-colored dot at
 * its center. setChecked changes state and jumps the visuals at once. Clicks and animateChecked
 * call it and then run a 200 ms animation that drives both centerX and mAlpha. The listener and a
 * short vibration fire when that animation starts, so setChecked alone triggers neither. onMeasure
 * derives all geometry from the measured size.
 */
package com.melvitix.tools.widget

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.melvitix.tools.R
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.VibratorUtils

class SwitchView : View{

    /**
     * 中心点
     */
    private var centerX = 0f
    private var centerY = 0f
    private var startX = 0f
    private var endX = 0f

    private var checked = false
    val isChecked: Boolean
        get() = checked

    private val paint = Paint()
    private var indicatorRadius = 0f
    private var viewWidth = 0
    private var viewHeight = 0

    private var indicatorMargin = SizeUtils.getPx(2f)
    private var bgColorOff = Color.parseColor("#E8EBEE")
    private var bgColorOn = Color.parseColor("#FE9900")
    private var indicatorColor = Color.parseColor("#FFFFFF")
    private var textColorOff = ContextCompat.getColor(context, R.color.transparent)
    private var textColorOn = ContextCompat.getColor(context, R.color.transparent)
    private var textSize = SizeUtils.getPx(12f)
    private var textDistance = 0f
    private var mAlpha = 0f
    private var valueAnimator: ValueAnimator? = null
    /**
     * True while the animation runs; clicks are ignored during that time so a slide cannot be
     * reversed halfway.
     */
    private var isStart = false
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    private val dotRadius = SizeUtils.getPx(3.5f)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        paint.isAntiAlias = true
        paint.textSize = textSize
        // Half the font's line height minus its descent; adding it to a center y gives a baseline
        // that centers text vertically.
        textDistance = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2 - paint.fontMetrics.bottom
        valueAnimator = ValueAnimator()
        valueAnimator?.duration = 200
        valueAnimator?.interpolator = DecelerateInterpolator()
        // Each frame reads the indicator position and the background blend by the property names
        // given in startAnim.
        valueAnimator?.addUpdateListener { animation ->
            // 按属性名分别取出指示器位置和背景过渡进度
            centerX = animation.getAnimatedValue("values") as Float
            mAlpha = animation.getAnimatedValue("progress") as Float
            invalidate()
        }
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isStart = true
                VibratorUtils.vibrate(10L)
                // setChecked has already run by this point, so the listener receives the new
                // state.
                onCheckedChangeListener?.invoke(isChecked)
            }
            override fun onAnimationEnd(animation: Animator) {
                isStart = false
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        setOnClickListener {
            if (!isStart) {
                setChecked(!isChecked)
                startAnim()
            }
        }
    }
    /**
     * Animates from fixed endpoints rather than the current position: turning on moves centerX
     * from startX to endX and mAlpha from 0 to 1, and turning off reverses both. Cancelling first
     * ends any previous run, which also resets isStart through onAnimationEnd.
     */
    private fun startAnim() {
        valueAnimator?.cancel()
        val enterValues = PropertyValuesHolder.ofFloat("values",if(isChecked) startX else endX,if(isChecked) endX else startX)
        val enterProgress = PropertyValuesHolder.ofFloat("progress",if(isChecked) 0f else 1f,if(isChecked) 1f else 0f)
        valueAnimator?.setValues(enterValues,enterProgress)
        valueAnimator?.start()
    }

    /**
     * Posting defers the change until after pending layout, so startX and endX are measured before
     * the animation uses them. The comparison runs when the runnable executes, so asking for the
     * current state does nothing. The return value is post's result.
     */
    fun animateChecked(checked : Boolean) : Boolean{
        return post {
            if(isChecked != checked){
                setChecked(checked)
                startAnim()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.setShadowLayer(0f,0f,0f,0)
        paint.color = bgColorOff
        // Two stacked layers blend the background: the off color at alpha 1 - mAlpha and the on
        // color at mAlpha, so mAlpha 0.5 draws both at 127. A corner radius of half the height
        // makes both ends semicircles.
        paint.alpha = ((1 - mAlpha) * 255).toInt()
        canvas.drawRoundRect(0f,0f, viewWidth.toFloat(), viewHeight.toFloat(),viewHeight/2f,viewHeight/2f,paint)

        paint.color = bgColorOn
        paint.alpha = (mAlpha * 255).toInt()
        canvas.drawRoundRect(0f,0f, viewWidth.toFloat(), viewHeight.toFloat(),viewHeight/2f,viewHeight/2f,paint)

        paint.alpha = 255
        // The shadow blurs by indicatorMargin and is offset downward by half of it, so it shows
        // below the indicator.
        paint.setShadowLayer(indicatorMargin, 0f, indicatorMargin / 2f , ContextCompat.getColor(context, R.color.transparent_black_10))
        paint.color = indicatorColor
        canvas.drawCircle(centerX, centerY, indicatorRadius, paint)

        // The shadow is cleared so the dot has none; the next frame starts by clearing it again
        // before the background.
        paint.setShadowLayer(0f,0f,0f,0)
        paint.color = bgColorOn
        canvas.drawCircle(centerX, centerY, dotRadius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A 100 x 40 spec gives centerY 20, startX 20 and endX 80, so the indicator circle just
        // fits inside each end, inset by indicatorMargin.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        centerY = viewHeight / 2f
        startX = centerY
        endX = viewWidth - centerY
        indicatorRadius = centerY - indicatorMargin
        // A remeasure snaps the indicator and blend to the resting positions for the current
        // state.
        centerX = if (checked) endX else startX
        mAlpha = if (checked) 1f else 0f
    }

    fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            // The running animation is stopped so its next frame cannot overwrite the jump to the
            // new state.
            valueAnimator?.cancel()
            this.checked = checked
            centerX = if (checked) endX else startX
            mAlpha = if (checked) 1f else 0f
            invalidate()
        }
    }


}
