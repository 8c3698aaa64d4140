package webview.pages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Sends the download guide's animation steps to whoever collects eventFlow, from scope.
 */
class AnimatorController(private val scope: CoroutineScope) {
    val eventFlow = MutableSharedFlow<AnimatorEvent>()

    fun sendEvent(event: AnimatorEvent) {
        scope.launch { AnimatorEventEmitter(this@AnimatorController, event).run() }
    }
}
