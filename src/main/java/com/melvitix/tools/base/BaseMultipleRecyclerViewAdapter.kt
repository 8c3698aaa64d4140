/*
 * Backs a RecyclerView whose rows are BaseMultipleItem objects: each item gives its view type,
 * inflates its own binding and binds itself with this adapter passed in. add, set, delete and
 * clear change items, keep checkedMap's position keys in step, send the matching RecyclerView
 * notifications and then call the optional callback. Selection is held in checkedMap in single or
 * multiple mode. Blocks registered with onBind are kept in binders, keyed by binding and data
 * class names.
 */
package com.melvitix.tools.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@SuppressLint("NotifyDataSetChanged")
abstract class BaseMultipleRecyclerViewAdapter(val context: Context) :
    RecyclerView.Adapter<BaseMultipleViewHolder>() {

    private var position = 0 //用于确定当前创建布局的位置

    /**
     * 数据列表
     */
    val items = mutableListOf<BaseMultipleItem<*, *>>()

    /**
     * 绑定数据（监听）列表
     */
    val binders = mutableMapOf<String, Binder<*, *>>()

    /**
     * These run only through the listeners that onClick and onLongClick attach; a null long-click
     * callback makes the long press report not handled.
     */
    var onItemClick: ((View, BaseMultipleItem<*, *>) -> Unit)? = null
    var onItemLongClick: ((View, BaseMultipleItem<*, *>) -> Boolean)? = null

    open fun add(item: BaseMultipleItem<*, *>, callback: ((Int, BaseMultipleItem<*, *>) -> Unit)? = null) {
        // The new item's position is the count before adding, e.g. 3 items puts it at 3; appending
        // moves no checked keys, so no shift is needed.
        val position = itemCount
        items.add(item)
        notifyItemInserted(position)
        callback?.invoke(position, item)
    }

    open fun add(items: List<BaseMultipleItem<*, *>>, callback: ((Int, List<BaseMultipleItem<*, *>>) -> Unit)? = null) {
        val start = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
        callback?.invoke(start, items)
    }

    open fun add(
        position: Int,
        item: BaseMultipleItem<*, *>,
        callback: ((Int, BaseMultipleItem<*, *>) -> Unit)? = null,
    ) {
        items.add(position, item)
        // Checked keys at or after position move up by one so they stay with their items, e.g.
        // checked {2, 5} with an insert at 3 becomes {2, 6}.
        shiftChecked(position, 1)
        notifyItemInserted(position)
        callback?.invoke(position, item)

        // Later rows are rebound because listeners set by onClick and onLongClick keep the
        // position they were bound with.
        notifyItemRangeChanged(position, itemCount - position)
    }

    open fun add(
        position: Int,
        items: List<BaseMultipleItem<*, *>>,
        callback: ((Int, List<BaseMultipleItem<*, *>>) -> Unit)? = null,
    ) {
        this.items.addAll(position, items)
        shiftChecked(position, items.size)
        notifyItemRangeInserted(position, items.size)
        callback?.invoke(position, items)

        notifyItemRangeChanged(position, itemCount - position)
    }

    open fun set(position: Int, item: BaseMultipleItem<*, *>, callback: ((Int, BaseMultipleItem<*, *>) -> Unit)? = null) {
        items[position] = item
        notifyItemChanged(position)
        callback?.invoke(position, item)
    }

    open fun set(items: List<BaseMultipleItem<*, *>>, callback: ((List<BaseMultipleItem<*, *>>) -> Unit)? = null) {
        this.items.clear()
        // Checked keys are cleared because the old positions no longer point at the old items.
        checkedMap.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        callback?.invoke(items)
    }

    open fun delete(item: BaseMultipleItem<*, *>, callback: ((Int, BaseMultipleItem<*, *>?) -> Unit)? = null) {
        // An item not in the list gives index -1, which the position overload reports as
        // callback(-1, null).
        val index = items.indexOf(item)
        delete(index, callback)
    }

    /**
     * 批量删除，参数可以是位置列表或数据列表
     */
    open fun delete(list: List<*>, callback: ((List<Pair<Int, BaseMultipleItem<*, *>>>?) -> Unit)? = null) {
        if (list.isEmpty()) {
            callback?.invoke(null)
            return
        }

        val newList = mutableListOf<Int>()
        // The first element's type decides how the whole list is read; any other type leaves
        // newList empty and the callback gets null.
        when (list.firstOrNull()) {
            is Int -> {
                // Positions outside the list are skipped, as items not found are below.
                @Suppress("UNCHECKED_CAST")
                newList.addAll((list as List<Int>).filter { it in items.indices })
            }

            is BaseMultipleItem<*, *> -> {
                list.forEach {
                    val index = items.indexOfFirst { item -> item == it }
                    if (index >= 0) {
                        newList.add(index)
                    }
                }
            }
        }

        if (newList.isNotEmpty()) {
            val result = mutableListOf<Pair<Int, BaseMultipleItem<*, *>>>()
            // 从后往前删除，避免前面的删除使后面的位置偏移
            // A position given twice is removed once.
            val sortList = newList.distinct().sortedDescending()
            // Each removal drops that position's key and pulls later keys down by one before the
            // next, lower position. Example: [1, 4, 1] becomes [4, 1]; 4 goes first, then 1, and
            // the callback gets [(4, x), (1, y)].
            sortList.forEachIndexed { index, i ->
                if (i in items.indices) {
                    val item = items.removeAt(i)
                    val position = i.also { i ->
                        checkedMap.remove(i)
                        shiftChecked(i + 1, -1)
                    }
                    result.add(position to item)
                    notifyItemRemoved(i)

                    // The last sorted entry is the lowest position, so the callback runs once
                    // after all removals and rebinding starts there.
                    if (index == sortList.size - 1) {
                        callback?.invoke(result)
                        notifyItemRangeChanged(i, itemCount - i)
                    }
                }
            }
        } else {
            callback?.invoke(null)
        }
    }

    open fun delete(position: Int, callback: ((Int, BaseMultipleItem<*, *>?) -> Unit)? = null) {
        if (position in items.indices) {
            val item = items.removeAt(position)
            // The removed row's key is dropped and later keys move down, e.g. checked {2, 5} with
            // delete(2) becomes {4}.
            checkedMap.remove(position)
            shiftChecked(position + 1, -1)
            notifyItemRemoved(position)
            callback?.invoke(position, item)

            notifyItemRangeChanged(position, itemCount - position)
        } else {
            callback?.invoke(position, null)
        }
    }

    open fun clear(callback: ((List<BaseMultipleItem<*, *>>) -> Unit)? = null) {
        items.clear()
        checkedMap.clear()
        notifyDataSetChanged()
        callback?.invoke(items)
    }

    fun onClick(view: View, position: Int) {
        view.setOnClickListener {
            // The item is read at click time, so it is whatever then sits at the captured
            // position.
            onItemClick?.invoke(it, items[position])
        }
    }

    fun onLongClick(view: View, position: Int) {
        view.setOnLongClickListener {
            onItemLongClick?.invoke(it, items[position]) == true
        }
    }

    //<editor-fold desc="选择">
    var checkMode = CHECK_MODE_SINGLE
    /**
     * Keyed by adapter position; removing an item drops its own key, and inserting or removing an
     * item moves the keys after it along.
     */
    val checkedMap = mutableMapOf<Int, BaseMultipleItem<*, *>>()

    /**
     * Moves every key from `from` on by `by`, keeping the selection order.
     */
    private fun shiftChecked(from: Int, by: Int) {
        val shifted = checkedMap.mapKeys { (key, _) -> if (key >= from) key + by else key }
        checkedMap.clear()
        checkedMap.putAll(shifted)
    }
    var onChecked: ((Int, Boolean) -> Unit)? = null

    /**
     * 获取选择状态
     */
    open fun isChecked(position: Int) = checkedMap[position] != null

    /**
     * 选择
     */
    open fun check(position: Int, isChecked: Boolean = true) {
        val item = items.getOrNull(position) ?: return

        // Returns when the row already has the requested state, so unchecking an unchecked row in
        // single mode leaves other selections alone.
        if ((checkedMap[position] != null) == isChecked) return

        when (checkMode) {
            // Old selections are cleared and redrawn before the new one is set. Example: with {2}
            // checked, check(5) redraws 2, stores 5, redraws 5 and reports (5, true).
            CHECK_MODE_SINGLE -> {
                val positions = checkedMap.keys.toList()
                checkedMap.clear()
                positions.forEach {
                    notifyItemChanged(it)
                }
                if (isChecked) {
                    checkedMap[position] = item
                    notifyItemChanged(position)
                }
                onChecked?.invoke(position, isChecked)
            }

            CHECK_MODE_MULTIPLE -> {
                if (isChecked) {
                    checkedMap[position] = item
                } else {
                    checkedMap.remove(position)
                }
                notifyItemChanged(position)
                onChecked?.invoke(position, isChecked)
            }
        }
    }

    /**
     * Checks every row unless the count shows all are checked, or clears when unchecking with
     * something checked; either change redraws all rows without calling onChecked.
     */
    open fun checkAll(isChecked: Boolean = true) {
        if (isChecked && checkedMap.size != items.size) {
            items.forEachIndexed { index, item ->
                checkedMap[index] = item
            }
        } else {
            if (isChecked || checkedMap.isEmpty()) return
            checkedMap.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * mutableMapOf keeps insertion order, so this is the first key in that order, and in single
     * mode the only one.
     */
    open fun getCheckedPosition(): Int? = checkedMap.keys.firstOrNull()

    open fun getCheckedPositions(): List<Int> = checkedMap.keys.toList()

    open fun getCheckedItem(): BaseMultipleItem<*, *>? = checkedMap.values.firstOrNull()

    open fun getCheckedItems(): List<BaseMultipleItem<*, *>> = checkedMap.values.toList()

    open fun getCheckedCount() = checkedMap.size

    //</editor-fold>

    inline fun <reified B : ViewBinding, reified D : Any> onBind(noinline block: B.() -> Unit) {
        // Key is "BindingClass&DataClass", so one binder exists per binding and data type pair,
        // and a later call replaces it.
        binders["${B::class.java.name}&${D::class.java.name}"] = Binder<B, D>(block)
    }

    data class Binder<B : ViewBinding, D>(var block: B.() -> Unit)

    /**
     * Saves the position so onCreateViewHolder, which receives only the view type, can ask the
     * same item to inflate; this depends on the call coming just before creation.
     */
    override fun getItemViewType(position: Int): Int {
        this.position = position
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMultipleViewHolder {
        val item = items[position]
        val inflater = LayoutInflater.from(context)
        return BaseMultipleViewHolder(item.onInflateViewBinding(inflater, parent, false).root)
    }

    override fun onBindViewHolder(holder: BaseMultipleViewHolder, position: Int) {
        // The item binds itself with this adapter, taking its position from the holder rather than
        // the position argument.
        items[holder.bindingAdapterPosition].onBind(this, holder)
    }

    override fun onBindViewHolder(
        holder: BaseMultipleViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        items[holder.bindingAdapterPosition].onBind(this, holder, payloads)
    }

    override fun getItemCount() = items.size

    companion object {
        /**
         * 单选
         */
        const val CHECK_MODE_SINGLE = 1

        /**
         * 多选
         */
        const val CHECK_MODE_MULTIPLE = 2
    }
}
