/*
 * On each URL or title emission, copies the current tab's URL into the search bar and
 * AppHolder.lastUpdateMediaUrl. Title emissions also record history and the saved tab. The adapter
 * is fixed when the collector is built, so later tab switches do not redirect it.
 */
package app.webview.tab

import app.webview.AppHolder
import browser.HistoryManager
import browser.WebviewTableStore
import com.video.webview.ui.TabAdapter
import kotlinx.coroutines.flow.FlowCollector

/** Mode 0 handles loading URLs, any other mode handles loading titles. */
class UrlTitleCollector(
    private val fragment: TabFragment,
    private val adapter: TabAdapter,
    private val mode: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (mode) {
            0 -> {
                // The emitted string is ignored; the URL is read from the captured adapter
                // instead.
                val webUrl = adapter.getWebUrl()
                fragment.binding.searchView.setUrl(webUrl)
                AppHolder.lastUpdateMediaUrl = webUrl
            }
            else -> {
            val webUrl = adapter.getWebUrl()
            fragment.binding.searchView.setUrl(webUrl)
            AppHolder.lastUpdateMediaUrl = webUrl
            // URL and title are read again from the adapter and stored as a pair in both the
            // history and the tab store.
            HistoryManager.saveHistory(adapter.getWebUrl(), adapter.getWebTitle())
            WebviewTableStore.saveTab(adapter.getWebUrl(), adapter.getWebTitle())
        }
        }
    }
}
