/*
 * Checks three simple screens, each built with Robolectric's full setup. The about screen shows a
 * fixed version string and finishes when its image is clicked. The agreement and web screens each
 * load the URL they are handed into their WebView, with JavaScript enabled on the agreement page
 * and DOM storage on the web page.
 */
package com.zw.dl

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    /**
     * Builds an explicit intent for the screen class [c] that carries [url] under the "url" extra,
     * which is the key both web screens read in these tests.
     */
    private fun withUrl(c: Class<*>, url: String) = Intent(RuntimeEnvironment.getApplication(), c).putExtra("url", url)

    @Test
    fun aboutShowsTheVersionAndItsImageGoesBack() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V1.3.3", about.binding.textView.text.toString())
        about.binding.imageView.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun agreementAndWebPagesLoadTheirUrlExtra() {
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, withUrl(AgreementActivity::class.java, "http://127.0.0.1/terms")).setup().get()
        assertEquals("http://127.0.0.1/terms", shadowOf(agreement.binding.webView).lastLoadedUrl)
        assertTrue(agreement.binding.webView.settings.javaScriptEnabled)
        val web = Robolectric.buildActivity(WebActivity::class.java, withUrl(WebActivity::class.java, "http://127.0.0.1/page")).setup().get()
        assertEquals("http://127.0.0.1/page", shadowOf(web.binding.webView).lastLoadedUrl)
        assertTrue(web.binding.webView.settings.domStorageEnabled)
    }

}
