/*
 * Sends a parsing animator event, waits one second, then sends the parse-finished event.
 */
package webview.pages

import kotlinx.coroutines.delay

class AnimatorDelayTask(
    private val controller: AnimatorController,
) {
    suspend fun run() {
        controller.sendEvent(AnimatorEvent.PARSERING_ANIMATOR)
        delay(1000)
        controller.sendEvent(AnimatorEvent.PARSER_FINISH_ANIMATOR)
    }
}
