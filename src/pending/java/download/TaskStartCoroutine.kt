package download

import db.ClickHandlers
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope

fun start(id: Long): suspend CoroutineScope.() -> Unit = {
    val task: DownloadTask? = ClickHandlers.getTask(id)
    if (task != null) {
        // Sets state 2 with both flags true; an id with no task is ignored.
        ClickHandlers.updateState(task, 2, true, true)
    }
}
