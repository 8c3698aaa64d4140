/*
 * Holds one search suggestion as a URL paired with a title.
 */
package com.video.webview.mgr.search.bean

import androidx.annotation.Keep

@Keep
data class SearchSuggestion(val url: String, val title: String)
