/*
 * Emits a reload request on the view's action flow unless the previous request is too recent.
 */
package app.search2

import com.melvitix.tools.utils.log
import com.video.webview.ui.search.CustomSearchView
import com.video.webview.ui.search.SearchBean

/**
 * 重新加载搜索，2 秒内的重复点击会被忽略
 *
 * @param view
 */
suspend fun SearchReloadCoroutine(view : CustomSearchView) {
    // The comparison is strict, so a click exactly 2000 ms later is still ignored. For example,
    // with the last reload at 10000 ms, a click at 12000 ms is ignored.
    if (System.currentTimeMillis() - view.lastReloadTime > 2000) {
        view.searchActions.emit(SearchBean(SearchAction.SEARCH_RELOAD))
        view.lastReloadTime = System.currentTimeMillis()
    } else {
        log("click fast\uff0c ignore")
    }
}
