/*
 * Frame that places its children at one gravity and, once a touch-up callback is set, lets them be
 * dragged down through translationY. A move more than 8dp below the down point is taken from the
 * children. From then on the view follows the finger but never rises above its rest position. On
 * lift or cancel it reports the y velocity in px per second to onFling, then calls onTouchUp.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout

/**
 * The root of a BaseDialogFragment: holds the dialog's content at a gravity and lets it be dragged
 * down (translationY), telling the fragment when the finger is lifted and the fling's y velocity.
 */
class BaseDialogView(context: Context) : FrameLayout(context) {
    private var gravity = 0
    private var onTouchUp: (() -> Unit)? = null
    private var onFling: ((Float) -> Unit)? = null
    private var downY = 0f
    private var tracker: VelocityTracker? = null

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        for (i in 0 until childCount) (getChildAt(i).layoutParams as? LayoutParams)?.gravity = gravity
        requestLayout()
    }

    fun setOnTouchUp(onTouchUp: () -> Unit) {
        this.onTouchUp = onTouchUp
    }

    fun setOnFling(onFling: (Float) -> Unit) {
        this.onFling = onFling
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (onTouchUp == null) return false
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.rawY
        // At density 2 the threshold is 16px, so a finger 20px below its down point is
        // intercepted, while a tap or an upward move is not.
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.rawY - downY > 8 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (onTouchUp == null) return super.onTouchEvent(event)
        val vt = tracker ?: VelocityTracker.obtain().also { tracker = it }
        vt.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> translationY = (event.rawY - downY).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                vt.computeCurrentVelocity(1000)
                onFling?.invoke(vt.yVelocity)
                onTouchUp?.invoke()
                vt.recycle()
                tracker = null
            }
        }
        return true
    }
}
