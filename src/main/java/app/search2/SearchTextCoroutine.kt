package app.search2

import app.flow.OperatorOperationCombinator
import app.flow.StringFilterCollector
import app.search.SearchEngines
import app.webview.AppHolder
import browser.HistoryManager
import com.video.webview.db.model.BookMarkEntity
import com.video.webview.db.model.HistoryEntity
import com.video.webview.mgr.search.bean.SearchResult
import com.video.webview.mgr.search.bean.SearchSuggestion
import com.video.webview.ui.search.SearchPageView
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray

/**
 * Shows the suggestions for input on the search page: up to five each from the suggestion server
 * of the chosen engine, the history and the bookmarks. An empty input shows none; a result that
 * arrives after the input changed is dropped.
 */
suspend fun SearchTextCoroutine(view: SearchPageView, input: String) {
    var results = emptyList<SearchResult>()
    if (input.isNotEmpty()) {
        @Suppress("UNCHECKED_CAST")
        val merge = SuggestionMergeFunction(4, null) as suspend (List<SearchSuggestion>, List<HistoryEntity>, List<BookMarkEntity>) -> Triple<List<SearchSuggestion>, List<SearchSuggestion>, List<SearchSuggestion>>
        val merged = combine(networkSuggestions(input), HistoryManager.search(input), bookmarks(input), merge).first()
        OperatorOperationCombinator(FlowCollector { results = it as List<SearchResult> }, view).emit(merged)
    }
    withContext(Dispatchers.Main) {
        if (view.binding.searchView.inputContent.trim().toString() == input) view.showResults(results)
    }
}

/** Bookmarks whose lower-cased title or whose URL contains input lower-cased (Locale.ROOT). */
@Suppress("UNCHECKED_CAST")
private fun bookmarks(input: String): Flow<List<BookMarkEntity>> = flow {
    val filter = StringFilterCollector(this as FlowCollector<Any?>, input.lowercase(Locale.ROOT))
    AppHolder.dbClient.database.bookMarkDao().getAll().collect(filter)
}

/**
 * The chosen engine's suggestions for input, each searching its text; a failed request gives
 * none.
 */
private fun networkSuggestions(input: String): Flow<List<SearchSuggestion>> = flow {
    val url = SearchEngines.suggestionServer + SearchEngines.currentEngine().suggestPath + URLEncoder.encode(input, "UTF-8")
    val list = try {
        SearchEngines.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val words = JSONArray(response.body!!.string()).getJSONArray(1)
            (0 until words.length()).map { SearchSuggestion(SearchEngines.buildSearchUrl(words.getString(it)), words.getString(it)) }
        }
    } catch (e: Exception) {
        emptyList()
    }
    emit(list)
}
