/*
 * loadBookmarks collects the bookmark DAO's flow and, for each emitted list, switches between the
 * list and the empty view and sets a fresh BookmarkAdapter; a row tap passes the URL to
 * DownloadManager.urlCallback and finishes the activity.
 */
package bookmarklist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.webview.AppHolder
import coil.load
import com.video.webview.R
import com.video.webview.databinding.LayoutEmptyBinding
import com.video.webview.db.model.BookMarkEntity
import com.video.webview.ui.bookmark.BookMarkActivity
import downloads.DownloadManager
import holders.HistoryViewHolder

/**
 * Shows the bookmarks, last updated first, and again after each change; with none, the empty
 * state. A bookmark opens its page in the browser and closes the screen.
 */
suspend fun loadBookmarks(activity: BookMarkActivity) {
    val binding = activity.binding
    binding.recyclerView.layoutManager = LinearLayoutManager(activity)
    // collect keeps suspending while the flow stays open, so the caller's scope decides how long
    // updates follow; each emission replaces the whole adapter rather than diffing.
    AppHolder.dbClient.database.bookMarkDao().getAll().collect { list ->
        binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.container.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isEmpty()) {
            // The empty views are bound from the container on every empty emission, so the icon
            // and text are set again each time.
            val emptyBinding = LayoutEmptyBinding.bind(binding.container)
            emptyBinding.emptyIv.load(R.drawable.ic_history_empty)
            emptyBinding.emptyTv.text = activity.getString(R.string.no_bookmark)
        }
        // An empty list still gets a zero-row adapter while the recycler is hidden.
        binding.recyclerView.adapter = BookmarkAdapter(activity, list)
    }
}

class BookmarkAdapter(private val activity: BookMarkActivity, private val list: List<BookMarkEntity>) :
    RecyclerView.Adapter<HistoryViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HistoryViewHolder(parent)

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val bookmark = list[position]
        holder.titleTv.text = bookmark.title
        holder.urlTv.text = bookmark.url
        // The history row holder is reused here, and its delete icon has no role for bookmarks.
        holder.deleteIv.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The flag is set before finish, so code that reads it as the activity closes sees
            // true.
            activity.shouldShowAd = true
            // With no urlCallback registered, the tap only closes the screen.
            DownloadManager.urlCallback?.invoke(bookmark.url)
            activity.finish()
        }
    }
}
