package downloads

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.common.HttpOption
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import com.arialyy.aria.core.task.DownloadTask as AriaTask

/**
 * Runs the tasks DownloadManager routes to Aria (direct files and m3u8 playlists) and hands Aria's
 * events to the download.* blocks, keyed by the app's task id, which each Aria task carries in its
 * extend field: start and resume set downloading, running copies progress, speed and time left,
 * failure and stop set failed, completion finishes the task.
 */
object AriaTaskListener : DownloadTaskListener {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun id(task: AriaTask) = task.extendField?.toLongOrNull() ?: -1L

    /**
     * Starts the task in Aria: a record made for this task earlier starts again, otherwise a new one
     * is created; one Aria refuses ends failed. The app asks for no storage permission (it writes to
     * Downloads or its own folder), so Aria's permission check is skipped.
     */
    fun start(task: DownloadTask) {
        val receiver = Aria.download(this)
        receiver.register()
        val old = receiver.getDownloadEntity(task.url ?: "")?.find { it.str == task.id.toString() }
        if (old != null) {
            receiver.load(old.id).ignoreCheckPermissions().resume()
            return
        }
        val target = receiver.load(task.url ?: "").setFilePath(task.filePath, true)
            .setExtendField(task.id.toString()).ignoreFilePathOccupy().ignoreCheckPermissions()
        task.getHeadersMap()?.let { target.option(HttpOption().addHeaders(it)) }
        if (task.downloadType == DownloadTask.DOWNLOAD_TYPE_ARIA_M3U8) {
            target.m3u8VodOption(M3U8VodOption().merge(true))
        }
        if (target.create() == -1L) {
            scope.launch(block = download.markStopped(task.id))
        }
    }

    /**
     * Stops the task's Aria record and drops it.
     */
    fun cancel(task: DownloadTask) {
        val receiver = Aria.download(this)
        receiver.getDownloadEntity(task.url ?: "")?.filter { it.str == task.id.toString() }
            ?.forEach { receiver.load(it.id).ignoreCheckPermissions().cancel(false) }
    }

    override fun onTaskStart(task: AriaTask) {
        scope.launch(block = download.markDownloading(id(task)))
    }

    override fun onTaskResume(task: AriaTask) {
        scope.launch(block = download.markDownloading(id(task)))
    }

    override fun onTaskRunning(task: AriaTask) {
        scope.launch(block = download.updateProgress(id(task), task.percent, task.speed, task.timeLeft))
    }

    // A task Aria refuses before it exists comes here without one (start() ends that one).
    override fun onTaskFail(task: AriaTask?, e: Exception?) {
        scope.launch(block = download.markStopped(id(task ?: return)))
    }

    override fun onTaskStop(task: AriaTask) {
        scope.launch(block = download.markStopped(id(task)))
    }

    override fun onTaskComplete(task: AriaTask) {
        val done = DownloadManager.getTask(id(task)) ?: return
        // Aria gives a merged playlist no size: the merged file has it.
        done.fileLength = File(done.filePath ?: "").length()
        scope.launch { DownloadManager.finish(done) }
    }

    override fun onWait(task: AriaTask) {}

    override fun onPre(task: AriaTask) {}

    override fun onTaskPre(task: AriaTask) {}

    override fun onTaskCancel(task: AriaTask) {}

    override fun onNoSupportBreakPoint(task: AriaTask) {}
}
