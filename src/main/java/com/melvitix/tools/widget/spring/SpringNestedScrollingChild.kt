/*
 * Redeclares the NestedScrollingChild3 methods so implementers must supply each one; only the
 * six-argument dispatchNestedScroll carries a default body.
 */
package com.melvitix.tools.widget.spring

import androidx.core.view.NestedScrollingChild3

/**
 *
 * 功能 :SpringNestedScrollingChild
 *
 */
interface SpringNestedScrollingChild : NestedScrollingChild3 {

    override fun setNestedScrollingEnabled(enabled: Boolean)

    override fun isNestedScrollingEnabled(): Boolean

    override fun startNestedScroll(axes: Int): Boolean

    override fun startNestedScroll(
        axes: Int, type: Int
    ): Boolean

    override fun stopNestedScroll()

    override fun stopNestedScroll(type: Int)

    override fun hasNestedScrollingParent(): Boolean

    override fun hasNestedScrollingParent(type: Int): Boolean

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean

    /**
     * The default reports the scroll as dispatched without contacting any parent, so a caller of
     * this overload gets true while parents see nothing.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = true

    /**
     * This overload returns no flag; under NestedScrollingChild3, the parent's share of the
     * unconsumed distance is added into consumed.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    )

    /**
     * Called before the child scrolls so a parent can take part of dx and dy first; the amounts
     * taken come back in consumed[0] and consumed[1].
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean
}
