package app.download.db

import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlin.jvm.internal.Ref

/**
 * Copies what ProgressParser last read (speed, progress, size, time left) onto the task and hands
 * the task to DownloadManager.updateProgress. DownloadCoroutine runs it once a second and once
 * more when yt-dlp ends.
 */
class TaskProgressUpdater(
    private val speed: Ref.ObjectRef<String>,
    private val task: DownloadTask,
    private val progress: Ref.FloatRef,
    private val fileLength: Ref.LongRef,
    private val time: Ref.ObjectRef<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        task.speed = speed.element
        task.progress = progress.element
        task.fileLength = fileLength.element
        task.timeLeft = time.element
        DownloadManager.updateProgress(task)
    }
}
