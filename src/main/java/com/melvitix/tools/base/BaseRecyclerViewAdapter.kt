/*
 * Keeps a private item list for a RecyclerView and turns each change to it into the matching
 * RecyclerView notification. Subclasses inflate one binding per holder and fill it in onShow. Each
 * mutator updates the list first, then notifies, then calls its optional onChange callback. The
 * click helpers attach listeners that forward to the shared onItemClick and onItemLongClick
 * properties.
 */
package com.melvitix.tools.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewAdapter<B : ViewBinding, T>(val context: Context) :
    RecyclerView.Adapter<BaseViewHolder<B>>() {

    /**
     * Gets the clicked view, the holder's binding, the item and its position; while null, taps do
     * nothing.
     */
    var onItemClick: Function4<View, B, T, Int, Unit>? = null
    var onItemLongClick: Function4<View, B, T, Int, Boolean>? = null

    private val items = mutableListOf<T>()

    abstract fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean = false,
    ): B

    abstract fun onShow(binding: B, data: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<B> {
        val layoutInflater = LayoutInflater.from(context)
        val binding = onCreateViewBinding(layoutInflater, parent)
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<B>, position: Int) {
        onShow(holder.viewBinding, items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun set(position: Int, data: T, onChange: Function2<Int, T, Unit>? = null) {
        items[position] = data
        notifyItemChanged(position)
        onChange?.invoke(position, data)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun set(data: List<T>, onChange: Function1<List<T>, Unit>? = null) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
        onChange?.invoke(data)
    }

    /**
     * Returns the backing list itself, so later mutations show through it.
     */
    fun getData(): List<T> {
        return items
    }

    open fun add(data: T, onChange: Function2<Int, T, Unit>? = null) {
        // Read before adding, so it is the new item's index: with 3 items, the item lands at 3.
        val position = itemCount
        items.add(data)
        notifyItemInserted(position)
        onChange?.invoke(position, data)
    }

    open fun add(position: Int, data: List<T>, onChange: Function2<Int, List<T>, Unit>? = null) {
        items.addAll(position, data)
        notifyItemRangeInserted(position, data.size)
        // Rebinds the items from the insertion point to the end so they see their shifted
        // positions; inserting 2 items at 1 into 5 rebinds positions 1 through 6.
        notifyItemRangeChanged(position, itemCount - position)
        onChange?.invoke(position, data)
    }

    open fun add(position: Int, data: T, onChange: Function2<Int, T, Unit>? = null) {
        items.add(position, data)
        notifyItemInserted(position)
        notifyItemRangeChanged(position, itemCount - position)
        onChange?.invoke(position, data)
    }

    open fun add(data: List<T>, onChange: Function2<Int, List<T>, Unit>? = null) {
        val position = itemCount
        items.addAll(data)
        notifyItemRangeInserted(position, data.size)
        onChange?.invoke(position, data)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun clear(onChange: Function1<List<T>, Unit>? = null) {
        // Copied before clearing so the callback still gets the removed items.
        val cloneItems = items.toMutableList()
        items.clear()
        notifyDataSetChanged()
        onChange?.invoke(cloneItems)
    }

    open fun del(position: Int, onChange: Function2<Int, T, Unit>? = null) {
        // Read before removal so the callback gets the removed item.
        val cloneItem = items[position]
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
        onChange?.invoke(position, cloneItem)
    }


    /**
     * The position is captured at bind time, so call this from onShow to keep it current.
     */
    fun onClick(view: View, binding: B, data: T, position: Int) {
        view.setOnClickListener {
            onItemClick?.invoke(it, binding, data, position)
        }
    }

    fun onLongClick(view: View, binding: B, data: T, position: Int) {
        view.setOnLongClickListener {
            // When no long-click handler is set, the event is reported as unhandled.
            onItemLongClick?.invoke(it, binding, data, position) ?: false
        }
    }

}
