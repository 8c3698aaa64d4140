/*
 * Turns one downloader output line into values in shared holders that other code reads later.
 */
package app.download.db

import com.melvitix.tools.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Parses one line of downloader output into progress, file length, speed and remaining time.
 */
class ProgressParser(
    private val regex: Regex,
    private val text: String,
    private val downloadProgress: Ref.FloatRef,
    private val kib: Long,
    private val mib: Long,
    private val gib: Long,
    private val tib: Long,
    private val fileLength: Ref.LongRef,
    private val speed: Ref.ObjectRef<String>,
    private val time: Ref.ObjectRef<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val match = regex.find(text)
        if (match != null) {
            val p = match.groupValues
            val p1 = p[1]
            val p2 = p[2]
            val p3 = p[3]
            val p4 = p[4]
            val p5 = p[5]
            val p6 = p[6]

            // Example: "[download]  45.3% of ~ 12.50MiB at 1.20MiB/s ETA 00:08" gives 0.453 here,
            // 12.5 × 1048576 = 13107200 bytes, speed "1.20MB/s" and time "00:08".
            downloadProgress.element = (p1.toFloatOrNull() ?: 0.0f) / 100
            // A missing or unlisted unit leaves the size as a plain count with multiplier 1.
            val length = when (p3) {
                "KiB" -> kib
                "MiB" -> mib
                "GiB" -> gib
                "TiB" -> tib
                else -> 1L
            }
            fileLength.element = ((p2.toFloatOrNull()
                ?: 0f) * length).toLong()

            // Without the optional speed part both groups are empty, so speed becomes "" rather
            // than "/s", and time is also set to "".
            speed.element = "${p4}${p5.replace("i", "")}".let {
                if (it.isNotBlank()) {
                    "${it}/s"
                } else {
                    ""
                }
            }
            time.element = p6
            log("progress = ${downloadProgress.element} fileLength = ${fileLength.element} speed = ${speed.element} time = ${time.element}")
        }
        // Checked even when the regex does not match, forcing progress to 1.0 so DownloadCoroutine
        // finishes the task.
        if (text.contains("has already been downloaded")) {
            downloadProgress.element = 1.0f
        }
    }
}
