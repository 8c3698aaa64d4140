/*
 * Tests ad blocking under Robolectric, once App's start has imported the bundled hosts list. The
 * test waits for that import and checks that the DAO and the stored file hold it. It then passes
 * URLs to CustomWebViewClient. A listed host must get a non-null response with an empty body. An
 * unlisted host and localhost must get null, the value for which WebView loads the request itself.
 */
package adblock

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import org.robolectric.RuntimeEnvironment
import app.webview.AppHolder
import app.webview.CustomWebViewClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdBlockerTest {
    /**
     * A fake request in which only the URL varies: each one is a GET, not for the main frame, with
     * no gesture and no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** WebView asks off the main thread, and so does this. */
    private fun intercept(client: CustomWebViewClient, url: String): WebResourceResponse? {
        var response: WebResourceResponse? = null
        // join waits until the worker has written response, so the return reads the value it set.
        Thread { response = client.shouldInterceptRequest(null, request(url)) }.apply { start(); join() }
        return response
    }

    @Test
    fun theHostsListIsImportedAtStartAndAListedHostGetsAnEmptyResponse() {
        // App's start imports the hosts.txt asset (PreloadTask kind 1).
        val end = System.currentTimeMillis() + 30000
        // Polls every 10 ms for up to 30 s, until the import has set a list version.
        while (AppHolder.preferences.filterListVersion.isEmpty()) {
            assertTrue("timed out waiting for the import", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        assertTrue(runBlocking { AdBlocker.dao.count() } > 5)
        assertTrue(AdBlocker.filePathProvider.getFile().length() > 0)

        val client = CustomWebViewClient(RuntimeEnvironment.getApplication())
        val blocked = intercept(client, "https://ads.example.com/banner.js")
        assertNotNull(blocked)
        assertEquals(-1, blocked!!.data.read())
        assertNull(intercept(client, "https://www.example.com/index.html"))
        assertNull(intercept(client, "https://localhost/"))
    }
}
