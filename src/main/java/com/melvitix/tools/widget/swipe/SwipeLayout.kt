/*
 * Swipe-to-reveal row: a SwipeParent holds the content and SwipeChild panels are laid out just
 * past the right edge. A GestureDetector drags the content left with rubber-band resistance and
 * fixes the direction on the first scroll; on release the row animates open or shut by distance
 * and fling speed. Children spreads the content's translation across the panels, and draw paints
 * each panel's color into the revealed gap.
 */
package com.melvitix.tools.widget.swipe

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import com.melvitix.tools.listener.AnimatorListener

import kotlin.math.abs
import kotlin.math.min

/**
 *
 * 功能 :SwipeLayout
 *
 */
class SwipeLayout : ViewGroup {

    private val gestureDetector by lazy {
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true keeps the detector reporting scroll and fling for this gesture;
                // direction, intercept flag and fling speed are reset so nothing carries over from
                // the previous touch.
                override fun onDown(e: MotionEvent): Boolean {
                    isDown = true
                    isScroll = false
                    mDownX = e.x
                    mDownY = e.y
                    mOrientation = 0
                    mDisallowIntercept = false
                    velocityX = 0f
                    group?.let { SwipeManager.hide(it) }
                    return true
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    this@SwipeLayout.velocityX = velocityX
                    return super.onFling(e1, e2, velocityX, velocityY)
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    mParent?.let {
                        val max = mChildren?.totalWidth ?: 0
                        // Resistance grows with how far the content is past -totalWidth. Example:
                        // totalWidth 200 and translationX -260 give overshoot 60 and percent 1 -
                        // 60/360 ≈ 0.83, so a 12 px drag moves it 10 px; before -200 percent is 1.
                        val percent = decline(
                            300f, -min(it.translationX + max, 0F)
                        )
                        val dx = distanceX * percent
                        val translation = it.translationX - dx.toInt()
                        it.translationX = if (translation > 0) 0f else translation
                        mChildren?.translationX = it.translationX
                    }
                    isScroll = true
                    // The first scroll event fixes the direction: -1 vertical, 1 horizontal, and a
                    // tie stays 0 to be decided on the next event.
                    if (mOrientation == 0) {
                        val dx = abs(e2.x - mDownX)
                        val dy = abs(e2.y - mDownY)
                        mOrientation = when {
                            dx < dy -> -1
                            dx > dy -> 1
                            else -> 0
                        }
                    } else {
                        // Set only from the scroll event after the direction is fixed, and only
                        // for a horizontal swipe on a row with panels.
                        mDisallowIntercept = mOrientation == 1 && mChildren != null
                    }
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            }
        )
    }

    internal var isDown: Boolean = false

    internal var mParent: SwipeParent? = null

    internal var mChildren: Children? = null

    var disable = false
    var group: Int? = null

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context) {
        this.setBackgroundColor(0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.setBackgroundColor(0)
    }

    private fun createChildren(data: MutableList<SwipeChild>): Children {
        return Children(data).also { c ->
            c.onTranslationX = {
                postInvalidate()
            }
        }
    }

    /**
     * Changes only when a show or hide animation ends, so mid-animation it still holds the
     * previous resting state.
     */
    private var isShow: Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val onTouchEvent = if (disable) false//禁用事件
        else if (mChildren != null) {
            // Uses the flag from the previous event, so once a horizontal swipe is decided,
            // ancestors stop intercepting the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(mDisallowIntercept)
            // The detector sees the event before the release check below, so a fling that ends
            // this gesture has already set velocityX.
            val detected = gestureDetector.onTouchEvent(ev)
            // An open row stays open only if dragged further left than -totalWidth; a closed row
            // opens past a third of it or on a leftward fling faster than 1500. Example:
            // totalWidth 300 opens at -101 but not at -90 unless velocityX is below -1500.
            when (ev.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isScroll) {
                        mParent?.let {
                            val max = mChildren?.totalWidth ?: 0
                            if (isShow) {
                                when {
                                    it.translationX < -max -> show()//可以继续划开
                                    else -> hide()
                                }
                            } else {
                                when {
                                    it.translationX < -max / 3.0f -> show()
                                    velocityX < -1500.0f -> show()
                                    else -> hide()
                                }
                            }
                        }
                    }
                    isDown = false
                }
            }
            detected
        } else {
            true
        }
        // super runs for every event, even when disabled, so child views keep receiving touches.
        return super.dispatchTouchEvent(ev) || onTouchEvent
    }

    /**
     * Each panel's color fills from its current left edge to the right edge before the children
     * draw. Example: width 1080 and panel translationX -150 paint 930 to 1080, for the panel's
     * height.
     */
    override fun draw(canvas: Canvas) {
        mChildren?.data?.forEach { child ->
            mPaint.color = child.mBackgroundColor
            canvas.drawRect(
                width + child.translationX,
                0F,
                width.toFloat(),
                child.measuredHeight.toFloat(),
                mPaint
            )
        }
        super.draw(canvas)
    }

    /**
     * Slides the content back to 0 over 500 ms; each frame copies its translation to the panels,
     * and isShow turns false only at the end.
     */
    fun hide() {
        mParent?.let { p ->
            p.animate().translationX(0f).setInterpolator(DecelerateInterpolator()).setUpdateListener {
                hideUpdate(this, p, it)
            }.setListener(object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isShow = false
                }
            }).setDuration(500).start()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercepting once a horizontal swipe is decided sends ACTION_CANCEL to the touched child
        // and routes the rest of the gesture here.
        return super.onInterceptTouchEvent(ev) || mDisallowIntercept
    }

    /**
     * Rebuilds mParent and mChildren on every layout pass, so a fresh Children recomputes its
     * cached totalWidth from current measurements.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            mParent = null
            mChildren = null
            val mMutableChildren = mutableListOf<SwipeChild>()
            for (index in 0 until childCount) {
                getChildAt(index)?.let {
                    when (it) {
                        is SwipeParent -> {
                            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
                            mParent = it
                        }
                        is SwipeChild -> {
                            // Panels start at x = width, just past the right edge; only
                            // translationX brings them into view, in child order.
                            val offscreenLeft = width
                            it.layout(offscreenLeft, 0, offscreenLeft + it.measuredWidth, it.measuredHeight)
                            mMutableChildren.add(it)
                        }
                    }
                }
            }
            if (mMutableChildren.isNotEmpty()) {
                mChildren = createChildren(mMutableChildren)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 展示
     */
    fun show() {
        mParent?.let { p ->
            val totalWidth = mChildren?.totalWidth ?: 0
            // OvershootInterpolator carries the content briefly past -totalWidth before settling;
            // with no panels the target is 0.
            p.animate().translationX(-totalWidth.toFloat()).setInterpolator(OvershootInterpolator()).setUpdateListener {
                showUpdate(this, p, it)
            }.setListener(object : AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isShow = true
                }
            }).setDuration(500).start()
        }
    }

    internal var mDisallowIntercept = false
    private var isScroll = false//是否发生滑动
    internal var mOrientation = 0
    internal var mDownX = 0f
    internal var mDownY = 0f
    /**
     * Closes the row only when no finger is down and the content sits left of 0, so a dragged or
     * already closed row is left alone.
     */
    val onHide: () -> Unit = {
        if (!isDown) {
            if ((mParent?.translationX ?: 0.0f) < 0.0f) {
                hide()
            }
        }
    }

    /**
     * 获取数据自己 衰退到什么程度
     */
    internal fun decline(dragRate: Float, dragTranslation: Float): Float {
        return 1.0f - dragTranslation / (dragRate + dragTranslation)
    }

    /**
     * 最近一次 fling 的横向速度
     * It belongs to the current gesture: onDown resets it to 0.
     */
    internal var velocityX = 0f

    data class Children(var data: MutableList<SwipeChild>) {
        var onTranslationX: (() -> Unit)? = null
        var translationX: Float = 0.0f
            set(value) {
                field = value

                // Rate is the revealed fraction of totalWidth; panel i is offset by the widths
                // before it times that rate. Example: widths 100 and 150 with value -250 give -250
                // and -150, side by side; value -125 gives -125 and -75.
                val translationRate = abs((field) / totalWidth)

                data.forEachIndexed { index, child ->
                    var translationPX = 0
                    if (index != 0) translationPX = data.subList(0, index).sumOf { i -> i.measuredWidth }
                    child.translationX = translationPX * translationRate + field
                }
                onTranslationX?.invoke()
            }

        /**
         * Computed once on first access from measured widths; later size changes apply only when
         * onLayout builds a new Children.
         */
        val totalWidth: Int by lazy { data.sumOf { child -> child.measuredWidth } }

    }

    companion object {
        fun hideUpdate(view: SwipeLayout, parent: SwipeParent, animator: ValueAnimator) {
            view.mChildren?.translationX = parent.translationX
        }

        fun showUpdate(view: SwipeLayout, parent: SwipeParent, animator: ValueAnimator) {
            view.mChildren?.translationX = parent.translationX
        }
    }
}
