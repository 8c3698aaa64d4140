/*
 * Emits its fixed page index into the PageIndexViewModel's index flow.
 */
package webview.pages

class PageIndexEmitter(
    private val viewModel: PageIndexViewModel,
    private val index: Int,
) {
    suspend fun run() {
        viewModel.pageIndexFlow.emit(index)
    }
}
