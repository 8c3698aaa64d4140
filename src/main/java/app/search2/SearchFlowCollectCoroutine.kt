package app.search2

import com.video.webview.ui.search.SearchPageView

/**
 * 接收内容
 *
 * @param view
 */
suspend fun SearchFlowCollectCoroutine(view : SearchPageView) {
    // Suspends while passing each value of the view's search flow to the shared
    // SearchBeanCollector.
    view.searchFlow.collect(SearchBeanCollector.INSTANCE)
}
