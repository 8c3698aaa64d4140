/*
 * Two flow collectors for the search-suggestion pipeline. StringFilterCollector narrows a bookmark
 * list to the entries matching a search string, and OperatorOperationCombinator turns three
 * suggestion lists into titled SearchResult sections. Each emit builds a fresh list and calls
 * downstream.emit exactly once, so downstream sees one output for each input. Section titles come
 * from string resources through the page view's context.
 */
package app.flow

import com.video.webview.R
import com.video.webview.db.model.BookMarkEntity
import com.video.webview.mgr.search.bean.SearchResult
import com.video.webview.mgr.search.bean.SearchResultType
import com.video.webview.mgr.search.bean.SearchSuggestion
import com.video.webview.ui.search.SearchPageView
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * 字符串过滤收集器
 */
class StringFilterCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val state: String
) : FlowCollector<List<BookMarkEntity>> {
    /**
     * Only the title is lowercased here, and both checks are case-sensitive, so state is expected
     * in lower case. For example, state "news" matches the title "World News" but not the url
     * "NEWS.html".
     */
    override suspend fun emit(value: List<BookMarkEntity>) {
        val arrayList = ArrayList<BookMarkEntity>()
        // Keeps a bookmark when its Locale.ROOT-lowercased title contains state or its url matches
        // it. If nothing matches, an empty list is emitted.
        value.forEach { item: BookMarkEntity ->
            if (item.title.lowercase(Locale.ROOT).contains(
                    state,
                    false
                )
                || item.url.contains(state, false)
            ) {
                arrayList.add(item)
            }
        }
        // 收集最后的列表
        downstream.emit(arrayList)
    }
}

/**
 * 操作符操作组合器
 */
class OperatorOperationCombinator(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val state: SearchPageView
) : FlowCollector<Triple<List<SearchSuggestion>, List<SearchSuggestion>, List<SearchSuggestion>>> {
    /**
     * first feeds the network section, third the history section and second the bookmark section.
     * The emitted order therefore differs from the Triple's order.
     */
    override suspend fun emit(value: Triple<List<SearchSuggestion>, List<SearchSuggestion>, List<SearchSuggestion>>) {
        // 将输入值拆解
        val `component1` = value.first
        val `component2` = value.second
        val `component3` = value.third
        // 新的列表
        val arrayList = ArrayList<SearchResult>()
        // Sections appear in the order network, history, bookmarks. Each is capped at 5 items, and
        // empty inputs add no section.
        if (`component1`.isNotEmpty()) {
            // Example: 8 network suggestions, 0 history entries and 3 bookmarks give two sections,
            // network with its first 5 items and bookmarks with all 3.
            arrayList.add(
                SearchResult(
                    SearchResultType.NETWORK,
                    state.context.getString(R.string.suggestion),
                    `component1`.take(5)
                )
            )
        }
        if (`component3`.isNotEmpty()) {
            arrayList.add(
                SearchResult(
                    SearchResultType.HISTORY,
                    state.context.getString(R.string.history),
                    `component3`.take(5)
                )
            )
        }
        if (`component2`.isNotEmpty()) {
            arrayList.add(
                SearchResult(
                    SearchResultType.BOOKMARK,
                    state.context.getString(R.string.bookmark),
                    `component2`.take(5)
                )
            )
        }
        // If all three inputs are empty, an empty list is emitted.
        this.downstream.emit(arrayList)
    }
}
