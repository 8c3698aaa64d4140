package app.search2

import app.filter.SearchFilter
import browser.EventHub
import com.video.webview.ui.search.CustomSearchView

/**
 * Suspends while feeding every event from the shared hub into a SearchFilter built for this view.
 */
suspend fun SearchInitCoroutine(view : CustomSearchView) {
    EventHub.sharedEvents.collect(SearchFilter(view, 9))
}
