/*
 * Builds anonymous instances of the abstract adapters and runs the caller's block with the new
 * adapter as receiver before returning it.
 */
package com.melvitix.tools.base

import android.content.Context

inline fun adapter(
    context: Context,
    block: BaseMultipleRecyclerViewAdapter.() -> Unit = {},
): BaseMultipleRecyclerViewAdapter {
    return object : BaseMultipleRecyclerViewAdapter(context) {

    }.also {
        block.invoke(it)
    }
}

inline fun checkerAdapter(context: Context, block: CheckerAdapter.() -> Unit = {}): CheckerAdapter {
    return object : CheckerAdapter(context) {

    }.also {
        block.invoke(it)
    }
}
