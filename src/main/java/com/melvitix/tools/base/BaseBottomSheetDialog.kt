/*
 * Bottom sheet dialog that reports a touch landing outside its window through onTouchOutside. Only
 * ACTION_DOWN is checked, so one gesture fires the callback once, and the touch is tested against
 * the decor-view bounds widened by the window touch slop.
 */
package com.melvitix.tools.base

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.android.material.bottomsheet.BottomSheetDialog

class BaseBottomSheetDialog : BottomSheetDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    var onTouchOutside: (() -> Unit)?= null

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window?.decorView
        // Coordinates are relative to the decor view; with slop 16 and width 1080, x = 1100 is
        // outside while x = 1090 still counts as inside. With no window, nothing is ever outside.
        return decorView != null && (x < -slop || y < -slop || x > decorView.width + slop
                || y > decorView.height + slop)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event)) {
            onTouchOutside?.invoke()
        }
        return super.onTouchEvent(event)
    }
}
