/*
 * Redeclares the NestedScrollingParent3 callbacks so implementers must supply each one; only the
 * six-argument onNestedScroll has a default, which ignores the call.
 */
package com.melvitix.tools.widget.spring

import androidx.core.view.NestedScrollingParent3

import android.view.View

interface SpringNestedScrollingParent : NestedScrollingParent3 {

    override fun onStartNestedScroll(
        child: View, target: View, axes: Int
    ): Boolean

    override fun onStartNestedScroll(
        child: View, target: View, axes: Int, type: Int
    ): Boolean

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int)

    override fun onNestedScrollAccepted(
        child: View, target: View, axes: Int, type: Int
    )

    override fun onStopNestedScroll(target: View)

    override fun onStopNestedScroll(target: View, type: Int)

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    )

    /**
     * A child dispatching through the overload without a consumed array reaches this no-op unless
     * an implementer overrides it.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) = Unit

    /**
     * Under NestedScrollingParent3, whatever part of the unconsumed distance the parent takes must
     * be added into consumed, not assigned.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    )

    /**
     * Runs before the child scrolls; writing into consumed tells the child how much of dx and dy
     * to skip.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray)

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    )

    override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean

    override fun getNestedScrollAxes(): Int
}
