package browser

import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.webkit.WebView
import android.widget.FrameLayout
import agent.UserAgentProvider
import app.webview.CustomChromeClient
import app.webview.CustomWebViewClient
import com.video.parser.ParserView
import com.video.webview.ui.TabAdapter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps one WebView per opened tab and shows the current one in container.
 */
class TabPageManager(val container: FrameLayout) {
    var adapter: TabAdapter? = null

    private val tabCache = HashMap<String, TabAdapter>()

    /**
     * Shows the tab with this id, building its WebView on first use; collect then starts
     * following the shown tab. Returns true when the WebView was built now, so the tab's URL is
     * still to be loaded.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun openTab(id: Long, parserView: ParserView, collect: () -> Unit): Boolean {
        val key = String.format("tabs_%s", id.toString())
        var tab = tabCache[key]
        val opened = tab == null
        if (tab == null) {
            // The chrome client reaches the activity through the WebView's ContextWrapper.
            val webView = WebView(MutableContextWrapper(container.context))
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.userAgentString = UserAgentProvider.getUserAgent()
            val webViewClient = CustomWebViewClient(container.context)
            val chromeClient = CustomChromeClient()
            webView.webViewClient = webViewClient
            webView.webChromeClient = chromeClient
            // The page's resource requests go to the floating button's sniffer.
            webViewClient.requestInterceptor = { _, request -> parserView.interceptRequest(webView, request) }
            tab = TabAdapter(id, webView, webViewClient, chromeClient)
            tabCache[key] = tab
        }
        container.removeAllViews()
        container.addView(tab.webview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        adapter = tab
        parserView.webUrl = null
        collect()
        return opened
    }

    fun removeTabCache(key: String) {
        tabCache.remove(key)?.webview?.destroy()
    }

    companion object {
        /** (url, title) to load in the current tab. */
        val loadUrlEvent = MutableSharedFlow<Pair<String, String>>()
    }
}
