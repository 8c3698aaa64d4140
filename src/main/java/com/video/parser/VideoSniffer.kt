/*
 * Checks media requests seen on a web page and turns playable HLS playlists and MP4 files into
 * VideoBean results for registered observers. sniffVideo calls resolveVideo, which first looks in
 * a time-stamped cache, then drops unsuitable requests, fetches the resource with filtered headers
 * and WebView cookies, and branches on playlist or MP4. The active-URL list drives busy and idle
 * notices, and the parsed-URL list limits analytics reports. Shared collections are guarded by
 * locking on each collection itself, and observer callbacks run as coroutines on the main
 * dispatcher.
 */
package com.video.parser

import app.ads.AnalyticsEvent
import app.ads.AnalyticsTracker
import app.ads.UrlUtils
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.webkit.CookieManager
import androidx.core.os.bundleOf
import com.melvitix.tools.utils.log
import com.zw.common.Metadata
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import sniffer.SnifferObserver

object VideoSniffer {

    /**
     * Keyed by page URL, then by media URI; each entry stores the time it was cached, in
     * milliseconds, with the bean. Expired entries stay in the map and are simply ignored by
     * resolveVideo.
     */
    val videoCache = mutableMapOf<String, MutableMap<String, Pair<Long, VideoBean>>>()
    val listeners = mutableSetOf<SnifferObserver>()
    /**
     * A list, so the same URI can appear more than once and needs one removeActiveUrl per
     * addActiveUrl before it is gone.
     */
    val activeUrls = mutableListOf<String>()
    /**
     * Holds analytics keys derived from playlist paths, not full URLs.
     */
    val parsedUrls = mutableListOf<String>()
    val httpClient = OkHttpClient()

    fun addParsedUrl(parsedUrl: String) {
        synchronized(parsedUrls) {
            parsedUrls.add(parsedUrl)
        }
    }

    fun containsParsedUrl(parsedUrl: String): Boolean {
        synchronized(parsedUrls) {
            return parsedUrls.contains(parsedUrl)
        }
    }

    fun hasActiveTasks(): Boolean {
        synchronized(activeUrls) {
            return activeUrls.isNotEmpty()
        }
    }

    fun addActiveUrl(url: String) {
        synchronized(activeUrls) {
            activeUrls.add(url)
            // Busy is sent only when the list goes from empty to one entry, so overlapping tasks
            // produce a single busy notice.
            if (activeUrls.size == 1) {
                notifyListenersBusy()
            }
        }
    }

    fun removeActiveUrl(url: String) {
        synchronized(activeUrls) {
            activeUrls.remove(url)
            // Idle is sent only when the last entry leaves; removing a URI that is not in the list
            // while the list is already empty sends idle again.
            if (activeUrls.isEmpty()) {
                notifyListenersIdle()
            }
        }
    }

    fun notifyListenersBusy() {
        synchronized(listeners) {
            for (listener in listeners) {
                // Each callback gets its own coroutine on the main dispatcher, so listeners run
                // later on the main thread rather than inside this lock.
                MainScope().launch { listener.notifyBusy() }
            }
        }
    }

    fun notifyListenersIdle() {
        synchronized(listeners) {
            for (listener in listeners) {
                MainScope().launch { listener.notifyIdle() }
            }
        }
    }

    fun addListener(snifferObserver: SnifferObserver) {
        synchronized(listeners) {
            listeners.add(snifferObserver)
        }
    }

    fun removeListener(snifferObserver: SnifferObserver) {
        synchronized(listeners) {
            listeners.remove(snifferObserver)
        }
    }

    /**
     * Empties both lists without sending an idle notice to listeners.
     */
    fun clearState() {
        synchronized(activeUrls) {
            activeUrls.clear()
        }
        synchronized(parsedUrls) {
            parsedUrls.clear()
        }
    }

    fun cacheVideo(pageUrl: String, url: String, videoBean: VideoBean) {
        synchronized(videoCache) {
            // The timestamp is taken at caching time, so the 30-minute reuse window starts when
            // the result is stored, not when the request began.
            val pair = System.currentTimeMillis() to videoBean
            if (videoCache[pageUrl] == null) {
                videoCache[pageUrl] = mutableMapOf(url to pair)
            } else {
                videoCache[pageUrl]?.set(url, pair)
            }
        }
    }

    /**
     * Runs a blocking GET with the given headers. Any exception is logged and turned into null; an
     * HTTP error status still comes back as a Response, which the caller must close.
     */
    fun sendRequest(
        reqUUID: String,
        url: String,
        headers: Map<String, String>
    ): Response? {
        try {
            val request = Request.Builder().url(url).method("GET", null).also {
                headers.forEach { entry ->
                    it.addHeader(entry.key, entry.value)
                }
            }.build()
            return httpClient.newCall(request).execute()
        } catch (e: Exception) {
            log(reqUUID, "e = ${e.message}")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns at once; extractMetadata runs on the IO dispatcher in a coroutine not tied to the
     * caller, and url here is only logged.
     */
    fun dispatchExtraction(
        reqUUID: String,
        url: String,
        uri: String,
        headers: Map<String, String>,
        videoBean: VideoBean
    ) {
        log(reqUUID, "extract url = $url uri = $uri")
        MainScope().launch(Dispatchers.IO) {
            extractMetadata(uri, headers, videoBean, url, reqUUID)
        }
    }

    /**
     * Produces a VideoBean for a playlist or MP4 URI, or null. Results that are not null are
     * cached under pageUrl and uri.
     */
    suspend fun resolveVideo(
        pageUrl: String,
        title: String, method: String,
        uri: String,
        headers: Map<String, String>
    ): VideoBean? {
        // a cached result is reused for 30 minutes
        synchronized(videoCache) {
            val cache = videoCache[pageUrl]?.get(uri)
            if (cache != null && cache.first + 1800000 > System.currentTimeMillis()) {
                return cache.second
            }
        }
        val reqUUID = UUID.randomUUID().toString()
        val reqLog = { message: String -> log(reqUUID, message) }
        reqLog("method = $method url = $uri")
        // Only a GET with a non-blank URI, or any OPTIONS request, goes on; for example a POST
        // returns null here.
        if ((uri.isBlank() || method != "GET") && method != "OPTIONS") {
            reqLog("return videoBean = null")
            removeActiveUrl(uri)
            return null
        }
        val parsedUri = try {
            URL(uri)
        } catch (e: Exception) {
            return null
        }
        val path = parsedUri.path
        // A trailing slash is stripped before the extension checks, so "/v/a.mp4/" still counts as
        // mp4.
        val fileName = path.removeSuffix("/")
        reqLog("path = $fileName")
        val mp4 = fileName.endsWith(".mp4")
        val m3u8 = fileName.endsWith(".m3u8")
        val ts = fileName.endsWith(".ts")
        val m4s = fileName.endsWith(".m4s")
        // A query such as "?Range=0-5000" matches regardless of case, so byte-range requests are
        // skipped like single segments.
        val range = parsedUri.query?.contains("range=", ignoreCase = true) == true
        if (ts || m4s || range) {
            return null
        }
        // Any header whose name contains "range" is dropped so the full resource is requested; the
        // LinkedHashMap keeps the original order for logging.
        val requestHeaders = LinkedHashMap<String, String>()
        headers.forEach { entry ->
            if (!entry.key.contains("range", ignoreCase = true)) {
                requestHeaders[entry.key] = entry.value
            }
        }
        // The WebView cookie store for this URI replaces any "Cookie" value copied from the
        // incoming headers.
        CookieManager.getInstance().getCookie(uri)?.let { cookie ->
            if (cookie.isNotBlank()) {
                requestHeaders["Cookie"] = cookie
            }
        }
        val response = sendRequest(reqUUID, uri, requestHeaders)
        if (response == null) {
            reqLog("return videoBean = null")
            removeActiveUrl(uri)
            return null
        }
        var videoBean: VideoBean? = null
        reqLog("------ request.headers ------ $uri")
        // Cookie and Set-Cookie values are logged as "***" while other headers are logged in full.
        requestHeaders.forEach { entry ->
            val value = if (entry.key.equals("Cookie", ignoreCase = true)) "***" else entry.value
            reqLog("${entry.key}: $value")
        }
        reqLog("------ response.headers ------ $uri")
        response.headers.forEach { pair ->
            val value = if (pair.first.equals("Set-Cookie", ignoreCase = true)) "***" else pair.second
            reqLog("${pair.first}: $value")
        }
        val contentType = response.header("Content-type").orEmpty()
        // A missing or non-numeric length becomes 0, which the MP4 branch treats as nothing to
        // report.
        val contentLength = response.header("Content-length")?.toLongOrNull() ?: 0L
        reqLog("method = $method url = $uri")
        reqLog("contentType = $contentType")
        reqLog("contentLength = $contentLength")
        if (m3u8) {
            val responseBody = try {
                // The whole playlist is read into memory; a read failure yields null and ends the
                // request with no result.
                response.body?.string()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            response.body?.close()
            reqLog("url = $uri \n responseBody = $responseBody")
            if (responseBody == null) {
                response.close()
                reqLog("return videoBean = null")
                removeActiveUrl(uri)
                return null
            }

            // Marked active only once the body is known, and cleared at the shared exit below.
            addActiveUrl(uri)
            log("string = $responseBody")
            val split = responseBody.split("\n")
            log("strings = $split")
            val m3U8Inf = M3U8Inf()
            val streamInfs: MutableList<M3U8Inf.StreamInf> = ArrayList()
            val infs: MutableList<M3U8Inf.Inf> = ArrayList()
            var index = 0
            var i = 0
            while (i < split.size) {
                val line = split[i++]
                // index points at the line after the tag, which carries the uri
                index = i
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    val inf = M3U8Inf.StreamInf()
                    // Attributes are split on commas and then on "=". "BANDWIDTH=800000" sets
                    // bandwidth, while a piece without exactly one "=" is ignored.
                    line.substringAfter("#EXT-X-STREAM-INF:").split(",").forEach {
                        val kv = it.split("=")
                        if (kv.size == 2) {
                            when {
                                kv.first() == "PROGRAM-ID" -> {
                                    inf.programId = kv.last()
                                }

                                kv.first() == "BANDWIDTH" -> {
                                    inf.bandwidth = kv.last()
                                }

                                kv.first() == "RESOLUTION" -> {
                                    inf.resolution = kv.last()
                                }
                            }
                        }

                    }
                    inf.uri = split.getOrNull(index)
                    streamInfs.add(inf)
                } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                    m3U8Inf.targetduration = line.substringAfter("#EXT-X-TARGETDURATION:")
                } else if (line.startsWith("#EXT-X-ALLOW-CACHE:")) {
                    m3U8Inf.allowCache = line.substringAfter("#EXT-X-ALLOW-CACHE:")
                } else if (line.startsWith("#EXT-X-PLAYLIST-TYPE:")) {
                    m3U8Inf.playlistType = line.substringAfter("#EXT-X-PLAYLIST-TYPE:")
                } else if (line.startsWith("#EXT-X-VERSION:")) {
                    m3U8Inf.version = line.substringAfter("#EXT-X-VERSION:")
                } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                    m3U8Inf.mediaSequence = line.substringAfter("#EXT-X-MEDIA-SEQUENCE:")
                } else if (line.startsWith("#EXT-X-MAP:")) {
                    val inf = M3U8Inf.Map()
                    val matchEntire =
                        "URI=\"([^\"]*)\"".toRegex()
                            .find(line.substringAfter("#EXT-X-MAP:"))
                    inf.uri = matchEntire?.groupValues?.getOrNull(1)
                    m3U8Inf.map = inf
                } else if (line.startsWith("#EXTINF:")) {
                    val inf = M3U8Inf.Inf()
                    // "#EXTINF:9.5," becomes 9.5 seconds, stored as 9500; text that does not parse
                    // as a number gives 0.
                    inf.duration =
                        ((line.substringAfter("#EXTINF:")
                            .removeSuffix(",")
                            .toFloatOrNull()
                            ?: 0f) * 1000).toLong()
                    inf.uri = split.getOrNull(index)
                    infs.add(inf)
                }
            }
            m3U8Inf.streamInf = streamInfs
            m3U8Inf.inf = infs
            m3U8Inf.let { reqLog("m3U8Inf = $it") }
            // Only playlists with an initialization map are handed to M3u8Utils for caching.
            if (m3U8Inf.map != null) {
                M3u8Utils.cacheM3u8Info(uri, m3U8Inf)
            }
            var fileLength = 0L
            val sumDuration = m3U8Inf.duration
            val bestStreamInf = m3U8Inf.bestInf
            val bestUrl = bestStreamInf?.uri?.let { M3u8Utils.resolveTsUrl(uri, it) }
            val extractInfUri = m3U8Inf.extractInfUri
            val extractInfUrl = extractInfUri?.let { M3u8Utils.resolveTsUrl(uri, it) }
            // Both the best stream and the extraction entry must resolve to URLs; otherwise
            // videoBean stays null and nothing is cached.
            if (bestUrl == null || extractInfUrl == null) {
            } else {
                reqLog("bestUrl = $bestUrl")
                reqLog("extractInfUrl = $extractInfUrl")
                // The playlist host's cookies go to no other host.
                val headersFor = { tsUrl: String ->
                    if (URL(tsUrl).host == parsedUri.host) requestHeaders else requestHeaders.filterKeys { !it.equals("Cookie", true) }
                }
                try {
                    val path = URL(bestUrl).path
                    // The key is the path cut at its first dot, so "/hls/720/index.m3u8" gives
                    // "/hls/720/index" and "/v1.2/x.m3u8" gives "/v1".
                    val parsedUrl = path.removeSuffix("/").substringBefore(".")
                    // each format is reported only once
                    if (!containsParsedUrl(parsedUrl)) {
                        addParsedUrl(parsedUrl)
                        val host = UrlUtils.getHost(pageUrl)
                        // Each value is cut to 100 characters before being sent with the event.
                        AnalyticsTracker.logEvent(
                            AnalyticsEvent.ANALYSIS_M3U8_FORMAT, bundleOf(
                                Pair("m3u8_format", parsedUrl.take(100)),
                                Pair("analysis_website_name", host?.take(100)),
                                Pair("analysis_website_link", pageUrl.take(100)),
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val tsDuration = bestStreamInf!!.duration
                // This request is only made to read the segment's Content-length, and its response
                // is closed right away.
                val tsResponse = sendRequest(reqUUID, bestUrl, headersFor(bestUrl))
                val tsContentLength = tsResponse?.header("Content-length")?.toLongOrNull() ?: 0L
                tsResponse?.close()
                // estimate the whole length from one segment's size and duration
                fileLength = ((tsContentLength.toFloat() / tsDuration) * sumDuration).toLong()
                reqLog(
                    "m3u8 fileLength = $fileLength tsContentLength = $tsContentLength " +
                            "tsDuration = $tsDuration sumDuration = $sumDuration"
                )
                if (fileLength > 0L) {
                    // Built with the playlist URI and the estimated length; the MP4 branch passes
                    // false in the last argument, and this branch passes true.
                    val sniffer = SnifferVideoInfo(
                        pageUrl, title, uri, requestHeaders, sumDuration, 0, 0, null,
                        fileLength, "mp4", true
                    )
                    val bean = VideoInfoConverter.fromSniffer(sniffer)
                    // Extraction runs on the extraction entry's URL with headers filtered by host,
                    // while the bean is returned at once.
                    dispatchExtraction(reqUUID, uri, extractInfUrl, headersFor(extractInfUrl), bean)
                    videoBean = bean
                }
            }
        } else if (contentType == "video/mp4" || contentType == "application/octet-stream" && mp4) {
            addActiveUrl(uri)
            if (contentLength > 0) {
                var metadata: Metadata? = null
                // files under 1 MB are probed for metadata right away
                if (contentLength < 1024 * 1024) {
                    val retriever = MediaMetadataRetriever()
                    metadata = try {
                        // The retriever fetches the media itself with the same headers, separate
                        // from the response already open.
                        retriever.setDataSource(uri, requestHeaders)
                        val frameAtTime: Bitmap? = retriever.frameAtTime
                        val durationText =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        val widthText =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val heightText =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        Metadata(
                            frameAtTime,
                            durationText?.toLongOrNull() ?: 0L,
                            widthText?.toIntOrNull() ?: 0,
                            heightText?.toIntOrNull() ?: 0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Released whether probing worked or failed.
                    retriever.release()
                    reqLog("metadata = $metadata")
                    val duration = metadata?.duration ?: 0L
                    // A small file is rejected when it has no metadata, no size, or a duration
                    // above its byte count; 600,000 ms for 500,000 bytes is rejected.
                    if (metadata == null || metadata.width == 0 || metadata.height == 0 || (duration > 0 && duration > contentLength)) {
                        response.close()
                        removeActiveUrl(uri)
                        return null
                    }
                }
                val sniffer = SnifferVideoInfo(
                    pageUrl, title, uri, requestHeaders, 0, 0, 0, null, contentLength, "mp4", false
                )
                val bean = VideoInfoConverter.fromSniffer(sniffer)
                // Metadata is null here only for files of 1 MB or more, which are left to
                // background extraction.
                if (metadata == null) {
                    dispatchExtraction(reqUUID, uri, uri, requestHeaders, bean)
                    videoBean = bean
                } else {
                    // Probed files are filled in at once and marked extracted; the first
                    // resolution entry, if any, gets the probed size.
                    bean.cover = metadata.getCover(uri)
                    bean.duration = metadata.duration
                    bean.resolutions?.firstOrNull()?.apply {
                        width = metadata.width
                        height = metadata.height
                    }
                    videoBean = bean.apply { isExtracted = true }
                }
            }
        }
        // The shared exit for both branches and for responses of other types: close, clear the
        // active entry, cache any result.
        response.close()
        reqLog("return videoBean = $videoBean")
        removeActiveUrl(uri)
        videoBean?.let { cacheVideo(pageUrl, uri, it) }
        return videoBean
    }

    /**
     * Listeners are told of every outcome, including a null result, each in its own main-thread
     * coroutine.
     */
    suspend fun sniffVideo(
        pageUrl: String,
        title: String,
        method: String,
        uri: String,
        headers: Map<String, String>
    ) {
        val videoBean = resolveVideo(pageUrl, title, method, uri, headers)
        synchronized(listeners) {
            for (listener in listeners) {
                MainScope().launch { listener.notifyExtracted(videoBean) }
            }
        }
    }

}
