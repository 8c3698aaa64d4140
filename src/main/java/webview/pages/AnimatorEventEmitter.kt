/*
 * Emits its one fixed event into the controller's event flow when run.
 */
package webview.pages

class AnimatorEventEmitter(
    private val controller: AnimatorController,
    private val event: AnimatorEvent,
) {
    suspend fun run() {
        controller.eventFlow.emit(event)
    }
}
