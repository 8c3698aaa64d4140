/*
 * Deletes one history row when kind is 1: it launches a DeleteHistoryTask for the entity, then
 * edits the activity's list of String header rows and HistoryEntity rows. The items just before
 * and after the row decide whether a lone header goes too or a neighbour's first/last flag
 * changes, before the list is shown again and a toast appears.
 */
package app.core

import com.video.webview.R
import com.video.webview.db.model.HistoryEntity
import com.video.webview.ui.history.HistoryActivity
import app.coroutines.CoroutineLauncher
import holders.HistoryViewHolder
import kotlin.jvm.internal.Lambda
import tasks.DeleteHistoryTask
import app.util.ToastUtils

class DeleteHistoryRowAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int )
    : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val holder = third as HistoryViewHolder
                val activity = second as HistoryActivity
                val entity = first as HistoryEntity
                CoroutineLauncher.launch(
                    DeleteHistoryTask(
                        entity,
                        null
                    )
                )
                val position = holder.absoluteAdapterPosition
                // For a row at position 5 the neighbours checked are indices 4 and 6.
                val prevIndex = position - 1
                val nextIndex = position + 1
                // takeIf yields null past either end of the list, so prev or next may be null.
                val prev = activity.items.takeIf { prevIndex >= 0 }?.get(prevIndex)
                val next = activity.items.takeIf { nextIndex < it.size }?.get(nextIndex)
                val adapter = activity.adapter
                // Remove the row and update the neighbouring header rows and first/last flags.
                if (prev is HistoryEntity && next is HistoryEntity) {
                    adapter.notifyItemRemoved(position)
                    activity.items.removeAt(position)
                } else if (prev is String && (next == null || next is String)) {
                    // A header left with no rows goes too: with prevIndex 3 and nextIndex 5, the
                    // end-exclusive subList holds indices 3 and 4.
                    val removed = activity.items.subList(prevIndex, nextIndex)
                    adapter.notifyItemRangeRemoved(prevIndex, removed.size)
                    activity.items.removeAll(removed)
                } else if (prev is String && next is HistoryEntity) {
                    // The header now sits directly above next, so next becomes the first row of
                    // its group.
                    next.isFirst = true
                    adapter.notifyItemChanged(nextIndex)
                    adapter.notifyItemRemoved(position)
                    activity.items.removeAt(position)
                } else if (prev is HistoryEntity && (next == null || next is String)) {
                    // Nothing entity-typed follows prev now, so it becomes its group's last row.
                    prev.isLast = true
                    adapter.notifyItemChanged(prevIndex)
                    adapter.notifyItemRemoved(position)
                    activity.items.removeAt(position)
                }
                activity.showHistory(activity.items)

                ToastUtils.show(
                    R.drawable.ic_toast_delete,
                    R.raw.complete, activity.getString(
                        R.string.history_deleted )
                )
                return Unit
            }
        }
        return null
    }


}
