package download

import db.ClickHandlers
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope

fun reset(id: Long): suspend CoroutineScope.() -> Unit = {
    val task: DownloadTask? = ClickHandlers.getTask(id)
    if (task != null) {
        // Clears the speed text before setting state 1; an unknown id is ignored.
        task.speed = "0.00"
        ClickHandlers.updateState(task, 1, true, true)
    }
}
