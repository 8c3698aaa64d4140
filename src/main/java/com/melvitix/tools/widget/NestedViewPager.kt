/*
 * Hosts a full-size ViewPager2 and decides, from the drag in each touch stream, whether its parent
 * may intercept. The first move with unequal horizontal and vertical travel fixes the direction.
 * Later moves set the flag, and every dispatched event passes the flag to the parent before normal
 * dispatch.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedViewPager : FrameLayout {

    public val vp = ViewPager2(context)

    private var mDownX = 0f
    private var mDownY = 0f
    private var mOffsetX = 0f
    private var mOffsetY = 0f

    /**
     * 0 无结论
     * 1 水平
     * -1 垂直
     */
    private var mOrientation = 0
    private var mDisallowIntercept = true
    /**
     * Updated by onPageSelected and read to tell whether a horizontal drag still has a page to
     * reach.
     */
    private var mPosition = 0

    constructor(context: Context) : super(context) {
        vp.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(vp)
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mPosition = position
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        vp.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(vp)
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mPosition = position
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
                mOrientation = 0
                // Each stream starts out blocking the parent.
                mDisallowIntercept = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (mOrientation == 0) {
                    // Signed travel is stored only while the direction is undecided, so later
                    // moves judge the drag as it was when the direction was fixed.
                    mOffsetX = ev.x - mDownX
                    mOffsetY = ev.y - mDownY
                    var offsetX = abs(ev.x - mDownX)
                    var offsetY = abs(ev.y - mDownY)
                    // Equal travel, as with no motion, leaves 0, so the next move tries again.
                    mOrientation = if (offsetX < offsetY) -1 else if (offsetX > offsetY) 1 else 0
                } else {
                    mDisallowIntercept = when (mOrientation) {
                        -1 -> true
                        // Example: 3 pages, on index 2, dragged left. 2 < 2 fails and the drag is
                        // not rightward, so the result is false and the parent may take the
                        // gesture.
                        1 ->
                            (mOffsetX < 0 && mPosition < (vp.adapter?.itemCount ?: 0) - 1) || (mOffsetX > 0 && mPosition > 0)
                        else -> false
                    }
                }
            }
        }
        parent.requestDisallowInterceptTouchEvent(mDisallowIntercept)
        return super.dispatchTouchEvent(ev)
    }

}
