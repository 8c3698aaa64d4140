package com.video.webview.ui.search

import app.search2.SearchAction

/**
 * A request of the search box: the action and, for SEARCH_GO, the URL to open.
 */
data class SearchBean(val action: SearchAction, val searchContent: String = "")
