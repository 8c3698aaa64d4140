/*
 * Bridges WebView navigation into a URL flow and screens every resource request. Page start and
 * finish both publish the URL, so one load normally emits it twice. Each request is reported for
 * analytics, answered with an empty body when ad blocking flags it, or passed to an optional hook
 * and the default handling. Link clicks go to an external-link handler first, and the default
 * applies only when that handler declines.
 */
package app.webview

import app.ads.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.coroutines.CoroutineLauncher
import adblock.AdBlocker
import com.facebook.appevents.AppHooks
import com.melvitix.tools.utils.log
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CustomWebViewClient(private val context: Context) : WebViewClient() {

    /**
     * Replay of 1 lets a collector that subscribes late still receive the most recent URL.
     */
    val urlFlow = MutableSharedFlow<String>(replay = 1)

    var requestInterceptor: ((WebView?, WebResourceRequest) -> Unit)? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val url = url ?: return

        CoroutineLauncher.launchMain { urlFlow.emit(url) }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val url = url ?: return

        CoroutineLauncher.launchMain { urlFlow.emit(url) }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        log("shouldInterceptRequest, url: ${request.url}")

        // Each report launches in a new scope that no lifecycle cancels, so reporting does not
        // hold up the request.
        request.url?.toString()?.let { url ->
            CoroutineScope(Dispatchers.IO).launch {
                AnalyticsTracker.reportRequest(url)
            }
        }

        // Blocked requests return here, so the interceptor below never sees them.
        if (AppHolder.preferences.isAdBlockEnabled()) {
            val url = request.url.toString()
            if (AdBlocker.filterAd(url)) {
                log("filter ad url: ${request.url}")
                // Answer blocked ad requests with an empty body
                return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(EMPTY_BYTES))
            }
        }

        requestInterceptor?.invoke(view, request)

        // The default returns null, and null is passed on so the WebView loads the resource
        // itself.
        val response = super.shouldInterceptRequest(view, request)

        return response?.apply {
            // Only a non-null response has its headers rewritten, dropping X-Requested-With and
            // keeping every other header.
            responseHeaders = responseHeaders.filter {
                it.key != "X-Requested-With"
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The context must be an Activity or the cast throws; a true result from the handler means
        // the link is handled and the WebView does not load it.
        return AppHooks.openExternalLink(context as Activity, view, url, hashMapOf()) || super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?
    ): Boolean {
        val activity = context as Activity
        // A null request is passed on as an empty URL string.
        return AppHooks.openExternalLink(activity, view, request?.url?.toString() ?: "", hashMapOf()) || super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        private val EMPTY_BYTES = ByteArray(0)
    }
}
