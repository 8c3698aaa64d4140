/*
 * Plain dialog that calls onTouchOutside when an ACTION_DOWN falls beyond the decor-view bounds
 * plus the window touch slop.
 */
package com.melvitix.tools.base

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class BaseDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    var onTouchOutside: (() -> Unit)?= null

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window?.decorView
        return decorView != null && (x < -slop || y < -slop || x > decorView.width + slop
                || y > decorView.height + slop)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event)) {
            onTouchOutside?.invoke();
        }
        // super runs after the callback, so the dialog's own cancel-on-touch-outside handling
        // still applies.
        return super.onTouchEvent(event)
    }
}
