package com.video.webview.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.CoroutineLauncher
import app.search.SearchEngines
import app.search2.SearchAction
import app.search2.SearchFlowEmitCoroutine
import app.search2.SearchTextWatcher
import com.video.webview.R
import com.video.webview.databinding.ViewSearchPageBinding
import com.video.webview.mgr.search.bean.SearchResult
import com.video.webview.mgr.search.bean.SearchSuggestion
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The search page laid over a browser page: a search box with the engine button and Go, and the
 * suggestions for what is typed (network, history, bookmarks). Go or a suggestion sends a
 * SEARCH_GO bean with the URL to open through searchFlow.
 */
class SearchPageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = ViewSearchPageBinding.inflate(LayoutInflater.from(context), this)

    val searchFlow = MutableSharedFlow<SearchBean>()

    /** The rows shown: a section title (String) or a suggestion. */
    val rows = ArrayList<Any>()

    val isShowing: Boolean
        get() = isVisible

    init {
        orientation = VERTICAL
        binding.resultRv.layoutManager = LinearLayoutManager(context)
        binding.resultRv.adapter = ResultAdapter()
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

    private fun send(url: String) {
        CoroutineLauncher.launchMain { SearchFlowEmitCoroutine(this@SearchPageView, SearchBean(SearchAction.SEARCH_GO, url)) }
    }

    fun showResults(results: List<SearchResult>) {
        rows.clear()
        results.forEach {
            rows.add(it.title)
            rows.addAll(it.data)
        }
        binding.resultRv.adapter!!.notifyDataSetChanged()
    }

    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 0) R.layout.item_search_title else R.layout.item_search_suggestion
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val text = holder.itemView as TextView
            if (row is SearchSuggestion) {
                text.text = row.title
                text.setOnClickListener { send(row.url) }
            } else {
                text.text = row as String
            }
        }
    }
}
