package preload

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The preload App starts off the main thread (TaskRunner.execute), after AppHolder is filled.
 * R8 merged lambdas into one class switched by kind; App runs kind 1, whose body is not in the
 * first commit, so it does nothing yet.
 */
class PreloadTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
