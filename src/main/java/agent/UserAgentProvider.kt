package agent

import android.webkit.WebSettings
import app.webview.AppHolder

/**
 * The user agent the tabs send: the system WebView's own, without the "; wv" mark, so sites serve
 * their ordinary mobile pages.
 */
object UserAgentProvider {
    fun getUserAgent(): String = WebSettings.getDefaultUserAgent(AppHolder.app).replace("; wv", "")
}
