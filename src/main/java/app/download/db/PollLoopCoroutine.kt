package app.download.db

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs [action] once a second, starting after the first second.
 */
class PollLoopCoroutine(
    private val action: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // This never ends on its own, so the caller must cancel the job to stop polling.
        while (true) {
            action.invoke()
            delay(1000L)
        }
    }
}
