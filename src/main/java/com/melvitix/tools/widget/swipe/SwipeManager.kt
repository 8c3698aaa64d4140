/*
 * Keeps SwipeLayout hide callbacks grouped by an integer key and then by each layout's hashCode. A
 * later binding with the same pair replaces the earlier callback. Calling hide runs every callback
 * in one group.
 */
package com.melvitix.tools.widget.swipe

/**
 * 按分组保存 SwipeLayout 的关闭回调，可一次关闭同一分组下的所有 SwipeLayout
 */
internal object SwipeManager {
    val list: MutableMap<Int, MutableMap<Int, () -> Unit>> = LinkedHashMap()
    private fun get(hashCode: Int) = list.getOrPut(hashCode) { mutableMapOf() }
    fun binding(hashCode: Int, swipeLayout: SwipeLayout) {
        get(hashCode)[swipeLayout.hashCode()] = swipeLayout.onHide
        swipeLayout.group = hashCode
    }

    fun getCount() = list.values.sumOf { it.size }
    /**
     * Uses get, so hiding an unknown group leaves an empty group behind.
     */
    fun hide(hashCode: Int) {
        get(hashCode).values.forEach { it.invoke() }
    }

    fun remove(hashCode: Int) = list.remove(hashCode)
}
