/*
 * Runs one download task through YoutubeDL and keeps its stored status in step with it. Output
 * lines go to ProgressCallback, which has ProgressParser fill shared Ref holders. Meanwhile a
 * PollLoopCoroutine on the IO dispatcher hands those holders to TaskProgressUpdater once a second.
 * After execute returns or throws, the updater runs once more, polling stops, and the task is
 * either finished or given status 2.
 */
package app.download.db

import com.melvitix.tools.utils.log
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DownloadCoroutine(
    val task: DownloadTask
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        var filePath = task.filePath ?: ""
        // Progress line: percent, size, size unit, speed, speed unit, ETA
        val regex = Regex("\\[download\\]\\s+(\\d+(?:\\.\\d+)?)%\\s+of\\s+~?\\s*([\\d\\.]+)([a-zA-Z]+)?(?:\\s+at\\s+(\\d+(?:\\.\\d+)?)([a-zA-Z]+?)/s\\s+ETA\\s+((?:\\d{1,2}:\\d{2}(?::\\d{2})?)|Unknown))?")
        val request =
            YoutubeDLRequest(task.webpageUrl ?: "")
        request.addOption("-f", task.formatId ?: "")
        request.addOption("-o", filePath)
        log("command = ${request.buildCommand()}")
        // These holders are written on the output-reading side and read by the polling job, so
        // both must receive the same instances before either starts.
        val fileLength = Ref.LongRef()
        val speed = Ref.ObjectRef<String>()
        speed.element = ""
        val timeLeft = Ref.ObjectRef<String>()
        timeLeft.element = ""
        val progress = Ref.FloatRef()
        val updater = TaskProgressUpdater(speed, task, progress, fileLength, timeLeft)
        val job = scope.launch(Dispatchers.IO, block = PollLoopCoroutine(updater))
        task.speed = "0.00"
        DownloadManager.updateStatus(task, 1, true, true)
        var error: Exception? = null
        try {
            // The four multipliers 1024 to 1024^4 are the KiB, MiB, GiB and TiB factors
            // ProgressParser applies to the size unit.
            val response =
                YoutubeDL.getInstance()
                    .execute(
                        request,
                        task.id.toString(),
                        ProgressCallback(
                            scope,
                            regex,
                            progress,
                            1024L,
                            1048576L,
                            1073741824L,
                            1099511627776L,
                            fileLength,
                            speed,
                            timeLeft
                        )
                    )
            log("response out = ${response.out} err = ${response.err}")
        } catch (e: Exception) {
            error = e
            e.printStackTrace()
        }
        // A last update after execute, so values parsed from the final output lines are passed on
        // even though the polling job is about to be cancelled.
        updater.invoke()
        job.cancel()
        // When execute fails with exactly this message, the stored status is left untouched.
        if (error?.message != "Process ID already exists") {
            // Exactly 1.0 comes from a parsed 100% (100 / 100) or an already-downloaded line;
            // anything lower, including a failed run, gets status 2.
            if (progress.element == 1.0f) {
                DownloadManager.finish(task)
            } else {
                DownloadManager.updateStatus(task, 2, true, true)
            }
        }
    }
}
