package handlers

import android.content.Context
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.preferences
import com.zw.downloader.DownloadTask

/**
 * A download listener (DownloadManager.listener); kind picks whose. Kind 1 is App's: each
 * finished task (status 3) adds one to "downloadCompletedCount", which App reports as the
 * "file_num" user property at start. owner is the App.
 */
class DownloadEventHandler(val owner: Any, val kind: Int) : (DownloadTask) -> Unit {
    override fun invoke(task: DownloadTask) {
        when (kind) {
            1 -> if (task.status == 3) {
                val sync = with(DataStoreUtils) { (owner as Context).dataStore.sync }
                val key = "downloadCompletedCount".preferences.int
                sync.set(key, (sync.get(key) ?: 0) + 1)
            }
        }
    }
}
