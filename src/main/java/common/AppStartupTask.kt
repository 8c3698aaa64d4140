package common

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The startup task App schedules for after its start (TaskRunner.schedule). R8 merged lambdas
 * into one class switched by kind; App runs kind 1, whose body is not in the first commit, so it
 * does nothing yet.
 */
class AppStartupTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
