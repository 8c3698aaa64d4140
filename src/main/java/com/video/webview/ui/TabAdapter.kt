/*
 * Wraps one tab's WebView together with its id and its custom web and chrome clients. Navigation,
 * lifecycle, cache, loading and user-agent calls go straight to the WebView. Loading progress and
 * title are exposed as SharedFlows owned by the chrome client, and the URL flow by the web view
 * client, so callers collect them instead of polling. Nullable WebView url and title values come
 * back as empty strings.
 */
package com.video.webview.ui

import kotlinx.coroutines.flow.SharedFlow

import agent.UserAgentProvider
import capture.CaptureBlock
import com.melvitix.tools.utils.log
import app.webview.CustomChromeClient
import app.webview.CustomWebViewClient

import android.webkit.WebView

import androidx.annotation.Keep

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
data class TabAdapter(
    val id: Long,
    val webview: WebView,
    private val webViewClient: CustomWebViewClient,
    private val chromeClient: CustomChromeClient,
) {

    /**
     * 回退到上一页
     */
    fun backPage() {
        webview.goBack()
    }

    /**
     * 能否回退到上一页
     */
    fun canBackPage(): Boolean {
        return webview.canGoBack()
    }

    /**
     * 进入下一页
     */
    fun nextPage() {
        webview.goForward()
    }

    /**
     * 能否进入下一页
     */
    fun canNextPage(): Boolean {
        return webview.canGoForward()
    }

    /**
     * 刷新页面
     */
    fun refreshPage() {
        webview.reload()
    }

    /**
     * 获取当前加载URL
     */
    fun getCurrentUrl(): String {
        // A WebView with no page loaded yet reports a null url, which becomes "".
        return webview.url ?: ""
    }

    /**
     * 唤起当前网页到前台
     */
    fun onResume() {
        webview.onResume()
    }

    /**
     * 隐藏当前网页，不释放资源
     */
    fun onPause() {
        webview.onPause()
    }

    fun clearCache() {
        // Passing true also removes the WebView's disk cache files, not only the in-memory cache.
        webview.clearCache(true)
    }

    /**
     * Returns true when a fullscreen custom view was showing and has been hidden, so a back press
     * is consumed; false leaves back handling to the caller.
     */
    fun onFullScreenVideoBack(): Boolean {
        if (chromeClient.customView != null) {
            chromeClient.onHideCustomView()
            return true
        }
        return false
    }

    /**
     * 获取当前加载网页的标题
     */
    fun getWebTitle(): String {
        return webview.title ?: ""
    }

    /**
     * 获取当前加载网页的地址
     */
    fun getWebUrl(): String {
        return webview.url ?: ""
    }

    /**
     * 获取当前加载网页状态
     */
    fun getLoadingProgress(): SharedFlow<Int> {
        return chromeClient.progressFlow
    }

    /**
     * 获取当前加载网页标题状态
     */
    fun getLoadingTitle(): SharedFlow<String> {
        return chromeClient.titleFlow
    }

    /**
     * 获取当前加载网页URL状态
     */
    fun getLoadingUrl(): SharedFlow<String> {
        // The URL flow comes from the web view client, unlike progress and title.
        return webViewClient.urlFlow
    }

    /**
     * 通过 Webview 加载网页
     * @param url 网址
     */
    fun loadUrl(url: String) {
        webview.loadUrl(url)
    }

    suspend fun saveCapture() {
        // A null or empty URL means there is no page to capture.
        if (webview.url.isNullOrEmpty()) {
            return
        }
        log("onViewCreated1: " + Thread.currentThread().name)
        // the capture itself runs on the IO dispatcher
        withContext(Dispatchers.IO, CaptureBlock(webview, id))
        // withContext suspends until CaptureBlock finishes on IO, so this logs afterwards, back in
        // the caller's context.
        log("onViewCreated2: " + Thread.currentThread().name)
    }

    fun updateUserAgent() {
        // The new agent string is read from the provider on every call and applies to later
        // requests.
        webview.settings.userAgentString = UserAgentProvider.getUserAgent()
    }

    fun switchSavePassword(status: Int) {

    }

    fun getSavePasswordStatus(): Int {
        return 0
    }

    fun switchIncognitoMode(status: Int) {

    }

    fun getIncognitoModeStatus(): Int {
        return 0
    }
}
