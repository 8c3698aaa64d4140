package startup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started on IO when a network was active and enabled at launch. One class switched by kind; App
 * runs kind 2, which has no body, so it does nothing yet.
 */
class NetworkReadyTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
