package common

import app.webview.tab.TabFragment
import com.video.webview.db.model.WebviewTableEntity

/**
 * Posted by the tab page after it built a tab's WebView: loads the tab's URL in it (kind 22).
 */
class DelayedRunnable(
    private val kind: Int,
    private val fragment: TabFragment,
    private val tab: WebviewTableEntity,
) : Runnable {
    override fun run() {
        fragment.mTabPageManager.adapter?.loadUrl(tab.url)
    }
}
