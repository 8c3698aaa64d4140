/*
 * loadHistory fills activity.items and refreshes the list, and HistoryAdapter reads that same list
 * for its count, row types and bindings. A String element becomes a label row and any other
 * element a page row bound as a HistoryEntity. Clicking a page row hands its URL to
 * DownloadManager.urlCallback and closes the screen.
 */
package historylist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DeleteHistoryRowAction
import app.filter.ContentFilterCollector
import app.webview.AppHolder
import com.video.webview.R
import com.video.webview.db.model.HistoryEntity
import com.video.webview.ui.history.HistoryActivity
import downloads.DownloadManager
import holders.HistoryViewHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * The rows of activity.items: a day label (String) heads each day's visits (HistoryEntity). A visit
 * opens its page in the browser; its delete button removes that row (DeleteHistoryRowAction kind 1).
 */
class HistoryAdapter(private val activity: HistoryActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = activity.items.size

    /**
     * Type 0 marks a label row; onCreateViewHolder and onBindViewHolder both rely on this split,
     * so a new element class needs all three changed.
     */
    override fun getItemViewType(position: Int): Int = if (activity.items[position] is String) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_title, parent, false)) {}
        } else {
            HistoryViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = activity.items[position]
        // Only label rows get the anonymous holder, whose root view is taken as the TextView
        // itself.
        if (holder !is HistoryViewHolder) {
            (holder.itemView as TextView).text = item as String
            return
        }
        val entity = item as HistoryEntity
        holder.titleTv.text = entity.title
        holder.urlTv.text = entity.url
        holder.itemView.setOnClickListener {
            activity.shouldShowAd = true
            // With no callback set, no page is loaded, but the screen still finishes.
            DownloadManager.urlCallback?.invoke(entity.url)
            activity.finish()
        }
        holder.deleteIv.setOnClickListener { DeleteHistoryRowAction(entity, activity, holder, 1).invoke() }
    }
}

/** Reads the history, newest first, grouped by day under today/yesterday/date labels, into the list. */
suspend fun loadHistory(activity: HistoryActivity) {
    val visits = AppHolder.dbClient.database.browseHistoryDao().getAll()
    ContentFilterCollector(FlowCollector { rows ->
        activity.items.clear()
        // Each batch delivered replaces the whole list rather than adding to it.
        activity.items.addAll(rows as List<Any>)
        // The layout manager is set on the first load only; later loads reuse it.
        if (activity.binding.recyclerView.layoutManager == null) {
            activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        }
        // A full refresh, since the row count and types can change on any load.
        activity.adapter.notifyDataSetChanged()
        activity.showHistory(activity.items)
    }, 4).emit(visits)
}
