package app.filter

import com.video.webview.ui.search.CustomSearchView
import com.video.webview.ui.search.SearchBean
import kotlinx.coroutines.flow.FlowCollector

/** SearchInitCoroutine's collector of the browser's event bus: a search request sent there goes to view's searchActions. */
class SearchFilter(private val view: CustomSearchView, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SearchBean) view.searchActions.emit(value)
    }
}
