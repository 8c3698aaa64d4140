package tracking

import android.content.Context
import app.ads.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits [TIMEOUT_MS] for the remote config fetch started at [startTime]; if the fetch has not
 * finished by then (it cancels this job when it does), the result is reported as a timeout.
 */
class ConfigTimeoutTask(val startTime: Long, completion: Continuation<*>?, val context: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(TIMEOUT_MS)
        RemoteConfigManager.onRemoteConfigResult(context, "timeout", false, System.currentTimeMillis() - startTime)
    }

    companion object {
        const val TIMEOUT_MS = 5000L
    }
}
