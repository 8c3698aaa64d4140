/*
 * Builds a coroutine block that sets the task with this id to status 2 through
 * DownloadManager.updateStatus; an unknown id does nothing.
 */
package download

import downloads.DownloadManager
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope

fun markStopped(id: Long): suspend CoroutineScope.() -> Unit = {
    val task: DownloadTask? = DownloadManager.getTask(id)
    if (task != null) {
        DownloadManager.updateStatus(task, 2, true, true)
    }
}
