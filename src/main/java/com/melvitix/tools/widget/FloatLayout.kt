/*
 * Lets the user drag the view with a finger, treats a tap as a click, and on release slides it to
 * a side edge in 300 ms. dispatchTouchEvent feeds every event to a GestureDetector, whose onDown
 * and onScroll share lastX and lastY to move the view, and then calls stop() on down and start()
 * on up or cancel. The fade state in jobAlpha and vaAlpha is shared by off(), stop() and start():
 * off() schedules the fade, and stop() breaks it off and restores full alpha.
 */
package com.melvitix.tools.widget

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.coroutineScope
import com.melvitix.tools.base.BaseExtension.lifecycle
import com.melvitix.tools.listener.AnimatorListener
import com.melvitix.tools.widget.round.RoundConstraintLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draggable view. On release it slides to the nearer side edge and is kept inside the parent's
 * height. off() then fades it to half alpha after 3 s; a touch before the fade ends holds full
 * alpha until 3 s after its release.
 */
open class FloatLayout : RoundConstraintLayout {

    /**
     * Pending 3 s wait before the fade; null until off() runs, and also when the context has no
     * lifecycle.
     */
    private var jobAlpha: Job? = null
    private var vaAlpha: ValueAnimator? = null
    /**
     * Edge-snap animation from start(); stop() cancels and clears it so that a new drag is not
     * pulled back by it.
     */
    private var va: ValueAnimator? = null
    private var lastX = 0f
    private var lastY = 0f
    var clickListener: OnClickListener? = null
    /**
     * Because onDown returns true, dispatchTouchEvent reports the down as handled, so the rest of
     * the gesture keeps arriving.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            lastX = e.rawX
            lastY = e.rawY
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Moves by the finger's screen-space delta since the previous event; raw coordinates
            // stay steady while the view moves under the finger.
            val dx = e2.rawX - lastX
            val dy = e2.rawY - lastY
            x += dx
            y += dy
            lastX = e2.rawX
            lastY = e2.rawY
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // The listener is reached only here, because setOnClickListener stores it instead of
            // handing it to View.
            clickListener?.onClick(this@FloatLayout)
            return super.onSingleTapUp(e)
        }
    })

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 获取控件当前X坐标距离父控件应该需要偏移的地方
     */
    private fun getOffsetX(): Float {
        // Needs a ViewGroup parent. With a parent 1000 wide, a child 100 wide and x 480, the
        // centre is 530, which is past 500, so the target x is 900; with x 440 the target is 0.
        val parentWidth = (parent as ViewGroup).width.toFloat()
        val childWidth = width.toFloat()
        val endX = x + childWidth / 2
        return if (endX > parentWidth / 2) parentWidth - childWidth else 0f
    }

    /**
     * 获取控件Y轴位移距离
     */
    private fun getOffsetY(): Float {
        val parentHeight = (parent as ViewGroup).height.toFloat()
        val childHeight = height.toFloat()
        val startY = y
        // Clamps y into [0, parentHeight - childHeight]: with a parent 800 high and a child 100
        // high, y -20 becomes 0, y 750 becomes 700 and y 300 stays.
        return when {
            startY < 0 -> 0f
            startY > parentHeight - childHeight -> parentHeight - childHeight
            else -> startY
        }
    }

    /**
     * Runs in the context's lifecycle scope, so it ends with that lifecycle; it returns null when
     * there is no lifecycle, and then no fade happens.
     */
    private fun getJob() = context
            .lifecycle
            ?.coroutineScope
            ?.launch {
                delay(3000)
                vaAlpha = getVAAlpha()
                vaAlpha?.start()
            }

    /**
     * Fades from the alpha held at creation down to 0.5.
     */
    private fun getVAAlpha() = ValueAnimator
            .ofFloat(alpha, 0.5f)
            .apply {
                duration = 600
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    alpha = value
                }
            }

    private fun getValueAnimator(vararg values: PropertyValuesHolder): ValueAnimator {
        return ValueAnimator()
                .apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                    addUpdateListener {
                        // Reads the values by the names given to the holders in start(), so both
                        // must be passed.
                        val newX = it.getAnimatedValue("x") as Float
                        val newY = it.getAnimatedValue("y") as Float
                        x = newX
                        y = newY
                    }
                    addListener(object : AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {

                        }
                    })
                    setValues(*values)
                }
    }

    private fun stop() {
        // A running or pending fade is cancelled first, so alpha stays full while touched.
        vaAlpha?.cancel()
        jobAlpha?.cancel()
        alpha = 1f
        va?.cancel()
        va = null
    }

    fun off() {
        vaAlpha?.cancel()
        vaAlpha = null
        jobAlpha?.cancel()
        jobAlpha = null
        // Any earlier wait is cancelled first, so only one countdown runs; alpha is left as it is,
        // so the fade starts from the current value.
        jobAlpha = getJob()
    }

    fun on() {
        alpha = 1f
        off()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    fun start() {
        // Ends any running snap and fade before the targets are computed from the released
        // position.
        stop()
        // A fade that the touch stopped before its end counts down again from the release.
        if (jobAlpha?.isCancelled == true || (vaAlpha?.animatedFraction ?: 1f) < 1f) off()
        val propertyX = PropertyValuesHolder.ofFloat("x", x, getOffsetX())
        val propertyY = PropertyValuesHolder.ofFloat("y", y, getOffsetY())
        va = getValueAnimator(propertyX, propertyY)
        va?.start()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val handled = ev?.let { gestureDetector.onTouchEvent(it) } ?: false
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> stop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> start()
        }
        // Asked on every event so that a scrolling parent does not take the drag over.
        parent.requestDisallowInterceptTouchEvent(true)
        // Handled if either the children or the gesture detector took the event.
        return super.dispatchTouchEvent(ev) || handled
    }
}
