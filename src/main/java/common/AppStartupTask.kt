package common

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The startup task App schedules for after its start (TaskRunner.schedule). One class switched
 * by kind; App runs kind 1, which has no body, so it does nothing yet.
 */
class AppStartupTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
