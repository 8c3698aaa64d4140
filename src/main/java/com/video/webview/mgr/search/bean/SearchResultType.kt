/*
 * Lists three kinds of search result: network, history and bookmark.
 */
package com.video.webview.mgr.search.bean

import androidx.annotation.Keep

@Keep
enum class SearchResultType {
    NETWORK,
    HISTORY,
    BOOKMARK,
}
