package com.video.webview.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutines.CoroutineLauncher
import app.download.db.AdapterLambda
import app.search.SearchEngines
import app.search2.SearchAction
import app.search2.SearchFlowEmitCoroutine
import app.search2.SearchResultItem
import app.search2.SearchTextWatcher
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.adapter
import com.video.webview.R
import com.video.webview.databinding.ViewSearchPageBinding
import com.video.webview.mgr.search.bean.SearchResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The search page laid over a browser page: a search box with the engine button and Go, and the
 * suggestions for what is typed (network, history, bookmarks). Go or a suggestion sends a
 * SEARCH_GO bean with the URL to open through searchFlow.
 */
class SearchPageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = ViewSearchPageBinding.inflate(LayoutInflater.from(context), this)

    val searchFlow = MutableSharedFlow<SearchBean>()

    val isShowing: Boolean
        get() = isVisible

    init {
        orientation = VERTICAL
        binding.resultRv.layoutManager = LinearLayoutManager(context)
        binding.resultRv.adapter = adapter(context)
        binding.searchView.binding.editText.addTextChangedListener(SearchTextWatcher(this, 1))
        binding.searchView.binding.editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) go(binding.searchView.inputContent.toString())
            true
        }
        binding.goTv.setOnClickListener { go(binding.searchView.inputContent.toString()) }
    }

    /** Opens the page with text in the box. */
    fun show(text: String) {
        visibility = View.VISIBLE
        binding.searchView.setUrl(text)
        binding.searchView.binding.editText.requestFocus()
    }

    fun hide() {
        visibility = View.GONE
        showResults(emptyList())
    }

    /** Searches text with the chosen engine, or opens it when it is a URL; blank text does nothing. */
    fun go(text: String) {
        if (text.isBlank()) return
        send(SearchEngines.buildSearchUrl(text))
    }

    /** Opens url: a SEARCH_GO bean through searchFlow. */
    fun send(url: String) {
        CoroutineLauncher.launchMain { SearchFlowEmitCoroutine(this@SearchPageView, SearchBean(SearchAction.SEARCH_GO, url)) }
    }

    /** Shows each result as a titled section of suggestion rows (AdapterLambda's search result kind). */
    fun showResults(results: List<SearchResult>) {
        val icon = { id: Int -> AppCompatResources.getDrawable(context, id) }
        val section = AdapterLambda(icon(SearchEngines.currentEngine().icon), icon(R.drawable.ic_suggestion_history), icon(R.drawable.ic_suggestion_bookmark), null, this, 2)
        (binding.resultRv.adapter as BaseMultipleRecyclerViewAdapter).set(results.map { SearchResultItem(it, section) })
    }
}
