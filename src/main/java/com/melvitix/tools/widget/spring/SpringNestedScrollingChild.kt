package com.melvitix.tools.widget.spring

import N.t_2

/**
 *
 * 功能 :SpringNestedScrollingChild
 *
 */
interface SpringNestedScrollingChild : t_2 {

    fun setNestedScrollingEnabled(enabled: Boolean)

    fun isNestedScrollingEnabled(): Boolean

    fun startNestedScroll(axes: Int): Boolean

    fun startNestedScroll(
        axes: Int, type: Int
    ): Boolean

    fun stopNestedScroll()

    fun stopNestedScroll(type: Int)

    fun hasNestedScrollingParent(): Boolean

    fun hasNestedScrollingParent(type: Int): Boolean

    fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean

    /**
     * This default returns true without dispatching anything; implementers that need dispatch must
     * override it.
     */
    fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = true

    /**
     * This overload returns nothing, so consumption can only come back through the consumed array.
     */
    fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    )

    /**
     * consumed and offsetInWindow are nullable, so callers may pass null when they do not need
     * them.
     */
    fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean

    fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean

    fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean

    fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean
}
