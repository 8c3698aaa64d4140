package app.ads

import android.content.Context
import com.melvitix.tools.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs on the main thread when the remote config fetch finished or timed out: the ads start with
 * the config chosen now (what was activated before, else the bundled one).
 */
class RemoteConfigResultTask(
    val success: Boolean,
    val source: String,
    val elapsedMs: Long,
    val context: Context,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        log("firebase_config", "source = $source, success = $success, elapsed = $elapsedMs ms")
        RemoteConfigManager.initAdSdk(source)
    }
}
