/*
 * Builds a coroutine block that fetches the task by id and hands it to DownloadManager.loadTask;
 * an unknown id does nothing.
 */
package download

import downloads.DownloadManager
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope

fun load(id: Long): suspend CoroutineScope.() -> Unit = {
    val task: DownloadTask? = DownloadManager.getTask(id)
    if (task != null) {
        DownloadManager.loadTask(task)
    }
}
