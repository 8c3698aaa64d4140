package download

import db.ClickHandlers
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block for a coroutine builder; an id with no task does nothing.
 */
fun load(id: Long): suspend CoroutineScope.() -> Unit = {
    val task: DownloadTask? = ClickHandlers.getTask(id)
    if (task != null) {
        ClickHandlers.loadTask(task)
    }
}
