package app.search2

import com.video.webview.ui.search.SearchBean
import com.video.webview.ui.search.SearchPageView

/**
 * 发送内容
 *
 * @param view
 * @param bean
 */
suspend fun SearchFlowEmitCoroutine(view : SearchPageView, bean : SearchBean) {
    // Suspends until the view's search flow accepts bean, so callers must run it inside a
    // coroutine.
    view.searchFlow.emit(bean)
}
