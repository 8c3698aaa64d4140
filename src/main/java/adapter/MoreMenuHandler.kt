/*
 * Turns the tapped option's view id into an action on a page: sharing or copying its URL,
 * bookmarking it, opening the bookmark or history screen, or turning on incognito. The page is the
 * given tab, or the store's current tab when that is null; the options that need a page do nothing
 * when neither exists. The bookmark is written on a coroutine from CoroutineLauncher, while its
 * toast shows at once. An id that matches no option does nothing.
 */
package adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.coroutines.CoroutineLauncher
import app.webview.AppHolder
import browser.EventHub
import browser.WebviewTableStore
import com.video.webview.R
import com.video.webview.db.model.BookMarkEntity
import com.video.webview.db.model.WebviewTableEntity
import com.video.webview.ui.bookmark.BookMarkActivity
import com.video.webview.ui.history.HistoryActivity

/**
 * Acts on the option tapped in the "more" menu (the option view's id) for the page of tab, or of
 * the current tab when tab is null. onDelete is the page's handler of deletions, kept for it.
 */
class MoreMenuHandler(
    val activity: FragmentActivity,
    val tab: WebviewTableEntity?,
    val onDelete: ((Any?, Any?, Int) -> Unit)? = null
) {
    fun handleOption(option: Int) {
        val page = tab ?: WebviewTableStore.currentTab
        when (option) {
            R.id.shareTv -> page?.let {
                // Only the URL travels as the shared text; the page title becomes the chooser's
                // title.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it.url)
                activity.startActivity(Intent.createChooser(send, it.title))
            }
            R.id.copyLinkTv -> page?.let {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip's label is the page title and its text the URL.
                clipboard.setPrimaryClip(ClipData.newPlainText(it.title, it.url))
                Toast.makeText(activity, R.string.link_copied, Toast.LENGTH_SHORT).show()
            }
            R.id.addBookmarkTv -> page?.let {
                // One timestamp serves as both create and update time, taken before the launch so
                // the two match.
                val now = System.currentTimeMillis()
                CoroutineLauncher.launch {
                    AppHolder.dbClient.database.bookMarkDao().insert(BookMarkEntity(url = it.url, title = it.title, isMark = true, updateTime = now, createTime = now))
                }
                // Shown right after the launch, without waiting for the insert to finish.
                Toast.makeText(activity, R.string.bookmark_added, Toast.LENGTH_SHORT).show()
            }
            R.id.bookmarkTv -> activity.startActivity(Intent(activity, BookMarkActivity::class.java))
            R.id.historyTv -> activity.startActivity(Intent(activity, HistoryActivity::class.java))
            // Incognito is saved as on first, then the tab store refreshes.
            R.id.incognitoTv -> EventHub.saveIncognito(true).also { WebviewTableStore.refresh() }
        }
    }
}
