package com.video.parser

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.ads.UrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One resource request of the page in [view] (on the main thread): the button takes the page's URL, title
 * and, for a host the app filters, that host (which turns a tap into the "likely failed" prompt); then the
 * request is probed off the main thread.
 */
suspend fun sniffRequest(view: WebView, parserView: ParserView, request: WebResourceRequest) {
    val pageUrl = view.url ?: return
    if (parserView.webUrl != pageUrl) {
        parserView.webUrl = pageUrl
        parserView.pageHost = UrlUtils.getHost(pageUrl)?.let { UrlUtils.findMatchingDomainSuffix(it) }
    }
    parserView.pageTitle = view.title
    withContext(Dispatchers.IO) {
        VideoSniffer.sniffVideo(pageUrl, parserView.pageTitle ?: "", request.method, request.url.toString(), request.requestHeaders)
    }
}
