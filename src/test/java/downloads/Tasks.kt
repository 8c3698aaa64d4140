package downloads

import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * A task as the result list makes one of a chosen quality: the page it came from, the quality's download type,
 * format id and URL, and a file of its own in the app's folder.
 */
fun task(page: String, url: String, type: String, status: Int = 0, formatId: String? = null) = DownloadTask(
    System.nanoTime(), page, File(RuntimeEnvironment.getApplication().filesDir, "${System.nanoTime()}.mp4").path, 0, null, 5000,
    "video $url", ext = "mp4", width = 1280, height = 720, status = status, createTime = System.currentTimeMillis(),
    updateTime = 0, downloadType = type, formatId = formatId, url = url,
)

/** The stored row of the task [id], whatever its status. */
fun stored(id: Long) = runBlocking(Dispatchers.IO) {
    (0..3).flatMap { DownloadManager.downloadTaskDao().findTasksByStatus(it) }.find { it.id == id }
}

/** Hands [task] to the download manager as the result list does. */
fun add(task: DownloadTask) = CoroutineScope(Dispatchers.IO).launch { DownloadManager.insertTask(task) }
