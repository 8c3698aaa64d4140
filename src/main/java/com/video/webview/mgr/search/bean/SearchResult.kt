/*
 * Holds one titled group of search suggestions tagged with a result type.
 */
package com.video.webview.mgr.search.bean

import androidx.annotation.Keep

@Keep
data class SearchResult(val type: SearchResultType, val title: String, val data: List<SearchSuggestion>)
