/*
 * Robolectric tests of media sniffing in browser tabs and of downloading what it finds. Two local
 * FileServers serve a page, a small mp4, HLS playlists and their segments. openPage opens a page
 * in a tab and passes the chosen requests through the WebView client's shouldInterceptRequest, as
 * the WebView would. VideoSniffer then probes them, and ParserView.resultsByUrl holds one result
 * per media url. The tests read sizes, durations and the badge count, open the floating
 * ParserView's result list and download picks into DownloadManager's task table, or fall back to
 * yt-dlp when the page made no media requests.
 */
package com.video.parser

import com.zw.dl.startMain
import com.zw.dl.waitFor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import app.webview.tab.TabFragment
import com.melvitix.tools.widget.round.RoundTextView
import com.zw.dl.FileServer
import com.zw.downloader.DownloadTask
import app.filter.MediaRepository
import downloads.DownloadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import sniffer.SnifferManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowStatFs
import webview.pages.PageType

@RunWith(RobolectricTestRunner::class)
class SnifferTest {
    private lateinit var server: FileServer
    private lateinit var far: FileServer
    private lateinit var base: String
    private val mp4 = javaClass.getResourceAsStream("/sniffer/small.mp4")!!.readBytes()
    /**
     * Each segment is 1880 bytes, all of one value, so the sizes checked below are multiples of
     * 1880.
     */
    private val segment = ByteArray(1880) { 0x47 }
    /**
     * Two relative segments of 2 s each, so the playlist lasts 4 s and its segments resolve
     * against its own path.
     */
    private val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg1.ts\n#EXT-X-ENDLIST\n"

    @Before
    fun startServer() {
        // A second host: the same machine under another name.
        far = FileServer(mapOf("/seg.ts" to ("video/mp2t" to segment)))
        // Its segment lasts 1 s, so the playlist's size differs from the others' (3 s, 5640 bytes).
        val farList = playlist.replace("2.0,\nseg1.ts", "1.0,\n" + far.base.replace("127.0.0.1", "localhost") + "/seg.ts")
        server = FileServer(mapOf(
            "/page" to ("text/html" to "<html><title>Videos</title></html>".toByteArray()),
            // A video the page names but doesn't load: the sniffer never sees it, yt-dlp reads it from the page.
            "/named" to ("text/html" to "<html><title>Named</title><video preload=\"none\" src=\"v/small.mp4\"></video></html>".toByteArray()),
            "/v/small.mp4" to ("video/mp4" to mp4),
            "/hls/list.m3u8" to ("application/vnd.apple.mpegurl" to playlist.toByteArray()),
            "/hls/seg0.ts" to ("video/mp2t" to segment),
            "/hls/seg1.ts" to ("video/mp2t" to segment),
            "/hls/root.m3u8" to ("application/vnd.apple.mpegurl" to playlist.replace("seg1.ts", "/hls/seg1.ts").toByteArray()),
            "/hls/far.m3u8" to ("application/vnd.apple.mpegurl" to farList.toByteArray()),
        ))
        base = server.base + "/"
        // The device has room for the downloads (Aria checks the free space).
        ShadowStatFs.registerStats(DownloadManager.defaultPath!!.path, 100_000, 100_000, 100_000)
        // Results of earlier tests in this process would count as duplicates of these files.
        ParserView.resultsByUrl.clear()
    }

    @After
    fun stopServer() {
        server.close()
        far.close()
    }

    /**
     * The request as the WebView would pass it for a subresource: a GET outside the main frame
     * with a Range header from byte 0.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = mapOf("Range" to "bytes=0-")
    }

    /** Opens the page at [page] in a browser tab and plays the WebView's part: the [requests] reach the client. */
    private fun openPage(page: String, requests: List<String>): TabFragment {
        val main = startMain().get()
        val model = main.browserFragment.viewModel
        model.onPageEvent(PageType.HOME_PAGE)
        ShadowLooper.idleMainLooper()
        val home = model.homeFragment
        home.binding.searchTv.performClick()
        home.binding.searchPageView.binding.searchView.binding.editText.setText(base + page)
        home.binding.searchPageView.binding.goTv.performClick()
        // The wait lasts until the tab shows the page, so the requests below are handled as that
        // page's.
        waitFor("the tab") { model.currentPage is TabFragment && model.browserFragment.mTabPageManager.adapter?.getCurrentUrl() == base + page }
        val tab = model.browserFragment
        val webView = tab.mTabPageManager.adapter!!.webview
        for (path in requests) {
            // The return value is ignored. Only what the client does with each request matters
            // here.
            webView.webViewClient.shouldInterceptRequest(webView, request(base + path))
        }
        return tab
    }

    private fun sniffPage(): TabFragment {
        // Robolectric has no media decoder: the retriever is told what the small mp4 holds (64x36, 1 s).
        val mp4Url = base + "v/small.mp4"
        ShadowMediaMetadataRetriever.addMetadata(mp4Url, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
        ShadowMediaMetadataRetriever.addMetadata(mp4Url, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "36")
        ShadowMediaMetadataRetriever.addMetadata(mp4Url, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val tab = openPage("page", listOf("v/small.mp4", "hls/list.m3u8", "page"))
        // Three requests go in, but the page itself must add no result, so two are expected. No
        // active tasks means probing has ended.
        waitFor("two results") { ParserView.resultsByUrl.size == 2 && !VideoSniffer.hasActiveTasks() }
        return tab
    }

    /** A page whose only request is itself, sniffed to nothing; then the floating button is tapped. */
    private fun tapOnPageWithoutRequests(page: String): ParserView {
        val parser = openPage(page, listOf(page)).binding.parserView
        waitFor("the sniffer") { parser.webUrl == base + page && !VideoSniffer.hasActiveTasks() && !parser.loading }
        // The click goes through the stored listener. After it, the page url is the only pending
        // task in SnifferManager.
        parser.clickListener!!.onClick(parser)
        assertEquals(setOf(base + page), SnifferManager.pendingTasks)
        return parser
    }

    @Test
    fun anMp4AndAPlaylistOfThePageAreCountedWithTheirSizesAndThePageItselfIsNot() {
        val parser = sniffPage().binding.parserView
        val results = ParserView.resultsByUrl
        // The mp4's length is the size of the served file, and its width comes from the metadata
        // registered above.
        assertEquals(mp4.size.toLong(), results[base + "v/small.mp4"]!!.resolutions!![0].fileLength)
        assertEquals(64, results[base + "v/small.mp4"]!!.resolutions!![0].width)
        // One segment of 1880 bytes for 2 s; the playlist lasts 4 s.
        val hls = results[base + "hls/list.m3u8"]!!
        assertEquals(3760L, hls.resolutions!![0].fileLength)
        assertEquals(4000L, hls.duration)
        assertFalse(results.containsKey(base + "page"))
        // The count badge is the button's only RoundTextView child and shows the number of
        // results.
        val count = (0 until parser.childCount).map { parser.getChildAt(it) }.filterIsInstance<RoundTextView>().single()
        assertEquals("2", count.text.toString())
    }

    // The probed segment (the second) is on the playlist's own port from a path at the root, and on another host, which gets none of the page's cookies.
    @Test
    fun aPlaylistsSegmentIsProbedAtThePlaylistsPortAndAnotherHostGetsNoCookie() {
        CookieManager.getInstance().setCookie(base, "sid=1")
        openPage("page", listOf("hls/root.m3u8", "hls/far.m3u8"))
        waitFor("two results") { ParserView.resultsByUrl.size == 2 && !VideoSniffer.hasActiveTasks() }
        // root.m3u8's probed segment comes from the same server: 1880 bytes per 2 s over 4 s gives
        // 3760. far.m3u8's probed segment is the far one: 1880 bytes per 1 s over 3 s gives 5640.
        assertEquals(3760L, ParserView.resultsByUrl[base + "hls/root.m3u8"]!!.resolutions!![0].fileLength)
        assertEquals(5640L, ParserView.resultsByUrl[base + "hls/far.m3u8"]!!.resolutions!![0].fileLength)
        // Requests to the page's server carry the cookie set for base. The far server gets
        // requests, but none with a Cookie header.
        assertTrue(server.requests.any { r -> r.any { it.startsWith("Cookie: sid=1") } })
        assertTrue(far.requests.isNotEmpty() && far.requests.none { r -> r.any { it.startsWith("Cookie") } })
    }

    // Both videos are checked and downloaded; a later pick of the mp4 is downloaded beside them under its own id and file.
    @Test
    fun choosingVideosInTheResultListStoresAndDownloadsEachInItsQuality() {
        val parser = sniffPage().binding.parserView
        val urls = listOf(base + "v/small.mp4", base + "hls/list.m3u8")
        // Gathers the tasks of statuses 0 to 3 and keeps only those for the two urls.
        fun tasks() = runBlocking { (0..3).flatMap { DownloadManager.downloadTaskDao().findTasksByStatus(it) } }.filter { it.url in urls }
        // The first round picks both urls and expects 2 tasks of status 3. The second picks only
        // the mp4 and expects 3, because the earlier two remain.
        for ((picks, chosen) in listOf(2 to urls, 3 to urls.take(1))) {
            parser.clickListener!!.onClick(parser)
            waitFor("the result list") { parser.dialog?.isBindingInitialized == true }
            val dialog = parser.dialog!!
            // The list keeps the last choice checked: the rows whose state differs are tapped.
            dialog.adapter.items.filterIsInstance<VideoItem>().filter { (it.data.resolutions!![0].url in chosen) != it.data.isChecked }.forEach { dialog.check(it) }
            dialog.binding.download.performClick()
            waitFor("$picks finished tasks") { tasks().count { it.status == 3 } == picks }
            waitFor("the list closed") { parser.dialog == null }
        }
        val stored = tasks()
        // Three distinct ids and file paths: the repeated mp4 gets its own task and file instead
        // of reusing the first.
        assertEquals(3, stored.map { it.id }.toSet().size)
        assertEquals(3, stored.map { it.filePath }.toSet().size)
        val video = stored.first { it.url == urls[0] }
        assertEquals("360P", video.format)
        assertEquals("aria", video.downloadType)
        assertEquals(mp4.size.toLong(), video.fileLength)
        assertEquals(base + "page", video.webpageUrl)
        // Each mp4 file holds the served bytes, and the playlist's file holds its two segments
        // joined.
        stored.filter { it.url == urls[0] }.forEach { assertEquals(mp4.toList(), File(it.filePath!!).readBytes().toList()) }
        assertEquals((segment + segment).toList(), File(stored.single { it.url == urls[1] }.filePath!!).readBytes().toList())
    }

    @Test
    fun aVideoOnlyYtdlpFindsOnThePageIsDownloadedByYtdlpToTheSameBytesAndGoesToTheMediaLibrary() {
        val parser = tapOnPageWithoutRequests("named")
        waitFor("the result list") { parser.dialog?.isBindingInitialized == true }
        // Once the list is shown, no sniffer task is pending.
        assertTrue(SnifferManager.pendingTasks.isEmpty())
        val dialog = parser.dialog!!
        // The page loaded nothing, so the single result is the one yt-dlp read from its video
        // element, marked FROM_YTDLP.
        val item = dialog.adapter.items.filterIsInstance<VideoItem>().single()
        assertEquals(VideoBean.FROM_YTDLP, item.data.from)
        dialog.check(item)
        dialog.binding.download.performClick()
        var task: DownloadTask? = null
        waitFor("the finished task") {
            // The finished task is found by its web page url, with the DAO query run on the IO
            // dispatcher.
            task = runBlocking(Dispatchers.IO) { DownloadManager.downloadTaskDao().findTasksByStatus(3) }.firstOrNull { it.webpageUrl == base + "named" }
            task != null
        }
        assertEquals(DownloadTask.DOWNLOAD_TYPE_YT_DLP, task!!.downloadType)
        assertEquals(mp4.toList(), File(task!!.filePath!!).readBytes().toList())
        // The downloaded file then gets an entry in the media library.
        waitFor("the media library") { runBlocking(Dispatchers.IO) { MediaRepository.findEntity(task!!.filePath!!) } != null }
    }

    @Test
    fun aPageYtdlpCannotReadEndsTheParsingWithNoResult() {
        val parser = tapOnPageWithoutRequests("page")
        // The page has no video element, so parsing ends with nothing pending and no sheet, and it
        // leaves no results and loading off.
        waitFor("the parse's end") { SnifferManager.pendingTasks.isEmpty() && parser.sheet == null }
        assertTrue(ParserView.resultsByUrl.isEmpty())
        assertFalse(parser.loading)
    }
}
