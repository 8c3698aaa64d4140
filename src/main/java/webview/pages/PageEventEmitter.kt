package webview.pages

class PageEventEmitter(
    private val controller: AnimatorController,
    private val pageEvent: AnimatorEvent,
) {
    /**
     * The caller's coroutine may suspend here, depending on how eventFlow is buffered.
     */
    suspend fun run() {
        controller.eventFlow.emit(pageEvent)
    }
}
