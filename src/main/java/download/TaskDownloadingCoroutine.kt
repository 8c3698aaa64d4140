/*
 * Builds a coroutine block that looks up the task by id, resets its speed text to "0.00" and
 * records status 1; an unknown id does nothing.
 */
package download

import downloads.DownloadManager
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope

fun markDownloading(id: Long): suspend CoroutineScope.() -> Unit = {
    val task: DownloadTask? = DownloadManager.getTask(id)
    if (task != null) {
        task.speed = "0.00"
        DownloadManager.updateStatus(task, 1, true, true)
    }
}
