package com.video.parser

import com.google.gson.Gson
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.zw.downloader.DownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sniffer.SnifferManager

/**
 * The page of the button [view] read by yt-dlp, for videos the page doesn't request itself. While it runs
 * the page is in SnifferManager.pendingTasks (the button keeps parsing); a page yt-dlp can't read ends with
 * no result, and the parse sheet closes.
 */
fun parseWithYtdlp(view: ParserView) {
    val pageUrl = view.webUrl ?: return
    val scope = ParserView.lifecycleScopeOf(view) ?: return
    if (!synchronized(SnifferManager.pendingTasks) { SnifferManager.pendingTasks.add(pageUrl) }) return
    ParserView.showParsingAnimation(view)
    scope.launch {
        val bean = try {
            withContext(Dispatchers.IO) { runCatching { readPage(pageUrl) }.onFailure { it.printStackTrace() }.getOrNull() }
        } finally {
            synchronized(SnifferManager.pendingTasks) { SnifferManager.pendingTasks.remove(pageUrl) }
        }
        if (bean == null) view.sheet?.dismiss()
        ParserView.onResultAdded(view, bean)
    }
}

/** yt-dlp's JSON info of the page as one FROM_YTDLP result, each format it can fetch a quality (null if none). */
private suspend fun readPage(pageUrl: String): VideoBean? {
    val json = YoutubeDL.getInstance().execute(YoutubeDLRequest(pageUrl).addOption("-J")).out
    val info = Gson().fromJson<YTDLPVideoInfo?>(json, YTDLPVideoInfoTypeToken().type) ?: return null
    // A page of one direct file has no formats: the info itself is its format.
    val resolutions = (info.formats ?: listOf(Gson().fromJson(json, YTDLPVideoInfo.Format::class.java)))
        .filter { it.url != null && it.format_id != null }.map {
            val headers = it.http_headers.orEmpty() + listOfNotNull(it.cookies?.let { c -> "Cookie" to c })
            VideoBean.ResolutionBean(it.width, it.height, it.filesize.takeIf { s -> s > 0 } ?: it.filesize_approx, it.ext,
                DownloadTask.DOWNLOAD_TYPE_YT_DLP, it.format_id, it.url, Gson().toJson(headers))
        }
    if (resolutions.isEmpty()) return null
    return VideoBean(VideoBean.FROM_YTDLP, info.webpage_url ?: pageUrl, info.title, info.duration * 1000L, info.getCover(), resolutions, true)
}
