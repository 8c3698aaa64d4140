/*
 * Keeps checked state on the Checker data of a multi-type adapter's items, in single or
 * multiple-choice mode chosen by checkMode. Items whose data isn't a Checker are ignored by every
 * change and query, and each query scans all items on every call.
 */
package com.melvitix.tools.base

import android.content.Context

abstract class CheckerAdapter(context: Context) : BaseMultipleRecyclerViewAdapter(context) {

    /**
     * Does nothing for out-of-range positions, non-Checker data, an unchanged state, or a
     * checkMode other than the two handled.
     */
    override fun check(position: Int, checked: Boolean) {
        (items.getOrNull(position)?.data as? Checker)?.let {
            if (it.isChecked != checked) {
                when (checkMode) {
                    // Single choice: clear all items, then mark this one
                    CHECK_MODE_SINGLE -> {
                        // Example: with position 2 checked, check(4, true) clears 2 and notifies
                        // it, then marks 4; check(2, false) instead leaves nothing checked.
                        checkAll(false)
                        if (checked) {
                            it.isChecked = true
                            notifyItemChanged(position)
                        }
                        onChecked?.invoke(position, checked)
                    }
                    // Multiple choice: change only this item
                    CHECK_MODE_MULTIPLE -> {
                        it.isChecked = checked
                        notifyItemChanged(position)
                        onChecked?.invoke(position, checked)
                    }
                }
            }
        }
    }

    override fun checkAll(checked: Boolean) {
        items.forEachIndexed { adapterPosition, item ->
            (item.data as? Checker)?.let {
                if (it.isChecked != checked) {
                    it.isChecked = checked
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    override fun getCheckedCount(): Int {
        return getCheckedItems().size
    }

    override fun getCheckedItem(): BaseMultipleItem<*, *>? {
        // If several items are checked, as after checkAll(true), this returns the last one.
        return items.findLast { it.data.let { it as? Checker }?.isChecked == true }
    }

    override fun getCheckedItems(): List<BaseMultipleItem<*, *>> {
        return items.filter { it.data.let { it as? Checker }?.isChecked == true }
    }

    override fun getCheckedPosition(): Int? {
        return getCheckedItem()?.let { items.indexOf(it) }
    }

    override fun getCheckedPositions(): List<Int> {
        return items.mapIndexedNotNull { adapterPosition, item ->
            if (item.data.let { it as? Checker }?.isChecked == true) adapterPosition else null
        }
    }

    override fun isChecked(position: Int): Boolean {
        return items.getOrNull(position)?.data.let { it as? Checker }?.isChecked == true
    }
}
