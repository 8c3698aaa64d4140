/*
 * Requests the download guide page through the shared page flow that WebPageViewModel collects.
 */
package webview.pages

class DownloadGuidePageEmitter {
    suspend fun run() {
        WebPageViewModel.sharedPageFlow.emit(PageType.DOWNLOAD_GUIDE_PAGE)
    }
}
