package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.filter.FilterItem

/** Rows are the same video when their paths match, and unchanged when row and selection match. */
class ItemDiffCallback(private val old: List<FilterItem>, private val new: List<FilterItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].path == new[newItemPosition].path

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old[oldItemPosition].entity == new[newItemPosition].entity && old[oldItemPosition].selected == new[newItemPosition].selected
}
