/*
 * Builds a coroutine block that copies one progress report onto the task with this id, then pushes
 * the task to DownloadManager.updateProgress; unknown ids are ignored.
 */
package download

import downloads.DownloadManager
import com.melvitix.tools.utils.FileUtils
import com.melvitix.tools.utils.TimeUtils
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope

fun updateProgress(id: Long, progress: Int, speed: Long, timeLeft: Int): suspend CoroutineScope.() -> Unit = {
    val task: DownloadTask? = DownloadManager.getTask(id)
    if (task != null) {
        // Progress arrives as a percentage, so 45 becomes 0.45f; dividing by a Float literal keeps
        // the fraction.
        task.progress = progress / 100.0f
        // The raw speed value is formatted by FileUtils.lengthFormat, then "/s" is appended.
        task.speed = FileUtils.lengthFormat(speed) + "/s"
        // timeLeft 以秒为单位
        task.timeLeft = TimeUtils.durationToString(timeLeft * 1000L)
        DownloadManager.updateProgress(task)
    }
}
