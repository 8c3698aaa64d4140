/*
 * Re-emits the view model's current page, and throws if currentPage is still null.
 */
package webview.pages

class CurrentPageUpdater(
    private val viewModel: WebPageViewModel,
) {
    suspend fun run() {
        viewModel.currentPageFlow.emit(viewModel.currentPage!!)
    }
}
