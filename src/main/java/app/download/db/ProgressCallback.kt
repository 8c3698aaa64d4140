package app.download.db

import com.melvitix.tools.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ProgressCallback(
    private val scope: CoroutineScope,
    private val regex: Regex,
    private val downloadProgress: Ref.FloatRef,
    private val kib: Long,
    private val mib: Long,
    private val gib: Long,
    private val tib: Long,
    private val fileLength: Ref.LongRef,
    private val speed: Ref.ObjectRef<String>,
    private val time: Ref.ObjectRef<String>
) : (Float, Long, String) -> Unit {
    /**
     * Only the raw line s is parsed. The fraction and the number are logged but not used.
     */
    override fun invoke(fl: Float, l: Long, s: String) {
        log("fl = $fl l = $l s = $s")
        // Each line is parsed at once on the reading thread, in order, so the last lines are
        // parsed before execute returns and DownloadCoroutine reads the result.
        scope.launch(
            Dispatchers.Unconfined,
            block = ProgressParser(
                regex,
                s,
                downloadProgress,
                kib,
                mib,
                gib,
                tib,
                fileLength,
                speed,
                time
            )
        )
    }
}
