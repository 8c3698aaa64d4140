package startup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started on IO when a network was active and enabled at launch. R8 merged lambdas into one class
 * switched by kind; App runs kind 2, whose body is not in the first commit, so it does nothing yet.
 */
class NetworkReadyTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
