/*
 * Turns the view model's flow emissions into UI changes on a BaseListFragment. Kind 0 handles edit
 * mode, 1 handles adapter updates, 2 handles the whole item list, and anything else handles the
 * filter mode. Each value arrives as Any? and is cast to the type its kind expects, so a
 * mismatched value throws ClassCastException.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import app.diff.ItemDiffCallback
import app.filter.FilterItem
import app.filter.FilterMode
import kotlinx.coroutines.flow.FlowCollector

// Handles the values of one of the view model's flows; kind picks which one.
internal class StateCollector(val owner: BaseListFragment<*>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                owner.isEditing = enabled
                if (enabled) owner.enterEditMode() else owner.exitEditMode()
            }

            1 -> {
                // first is the changed position, or -1 when the whole list changed
                val update = value as Pair<Int, List<FilterItem>>
                // -1 rebinds every row. Any other value rebinds only that row and passes true as
                // the payload, so onBindViewHolder receives a non-empty payload list.
                if (update.first == -1) {
                    owner.adapter.updateData(update.second)
                    owner.adapter.notifyDataSetChanged()
                } else {
                    owner.adapter.updateData(update.second)
                    owner.adapter.notifyItemChanged(update.first, true)
                }
            }

            2 -> {
                val items = value as List<FilterItem>
                if (items.isEmpty()) {
                    owner.setMode(false)
                    owner.showEmptyState()
                    // Clearing the flag and then calling resetAll leaves edit mode once no items
                    // remain.
                    if (owner.isEditing) {
                        owner.isEditing = false
                        owner.resetAll()
                    }
                } else {
                    // While editing, setMode(true) is skipped, but the empty state is hidden
                    // either way.
                    if (!owner.isEditing) {
                        owner.setMode(true)
                    }
                    owner.hideEmptyState()
                    val adapter = owner.adapter
                    val old = adapter.data
                    // The diff is computed against the old contents before they are replaced in
                    // place, with move detection on. For example, old [A,B] and new [B,C] yield a
                    // removal of A and an insertion of C.
                    val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(old, items), true)
                    old.clear()
                    old.addAll(items)
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }

            else -> {
                val mode = value as FilterMode
                owner.applyFilter(mode)
            }
        }
    }
}
