/*
 * Robolectric tests of ad setup and ad limits. The config tests serve an ad config through a temp
 * Remote Config file and fetch it as App does. They then call RemoteConfigManager.initAdSdk and
 * check the customType of the config AdManager holds. The cap test sets AdLimits' show and click
 * caches directly, and the splash test runs TopOnSplashAdActivity with a scene extra. The
 * milestone test counts the analytics events that reportCreateDownload logs.
 */
package app.ads

import ads.AdManager
import ads.config.AdConfigs
import android.content.Intent
import android.view.View
import com.zw.common.ad.topon.TopOnSplashAdActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import app.ad.load.AdLimits
import app.ad.load.SaveShowCountCoroutine
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** The Remote Config server's file holds [adConfig] as the ad config; fetched and activated as App does. */
    private fun serveRemoteAdConfig(adConfig: String) {
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        file.writeText(JSONObject(mapOf("GLB_Conf_1_2_7" to adConfig)).toString())
        // The property stays set only until the clear below, so idling the main looper in between
        // lets the fetch complete while it still points at the file.
        System.setProperty("remote.config.file", file.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        ShadowLooper.idleMainLooper()
        System.clearProperty("remote.config.file")
    }

    @Test
    fun bundledConfigIsChosenWhenTheRemoteOneIsEmpty() {
        serveRemoteAdConfig("")
        RemoteConfigManager.initAdSdk("test")
        // LocalConf is the bundled config, and it defines the Load_HotStart scene.
        assertEquals("LocalConf", AdManager.adConfig?.customType)
        assertTrue(AdManager.getScene("Load_HotStart") != null)
    }

    @Test
    fun oldConfigIsChosenPastTheColdStartThreshold() {
        val remote = """{"coldStander":3,"newConfig":{"customType":"New","pools":[],"scenes":[]},"oldConfig":{"customType":"Old","pools":[],"scenes":[]}}"""
        serveRemoteAdConfig(remote)
        // With coldStander 3, a cold start count of 3 still gets newConfig and a count of 4 gets
        // oldConfig, so the switch comes once the count is above the threshold.
        RemoteConfigManager.coldStartSum = 3
        RemoteConfigManager.initAdSdk("test")
        assertEquals("New", AdManager.adConfig?.customType)
        RemoteConfigManager.coldStartSum = 4
        RemoteConfigManager.initAdSdk("test")
        assertEquals("Old", AdManager.adConfig?.customType)
    }

    @Test
    fun adsAreRefusedOnlyWhenBothDailyCapsAreReached() {
        serveRemoteAdConfig("")
        RemoteConfigManager.initAdSdk("test")
        assertEquals(50, AdLimits.maxShowLimit)
        val now = System.currentTimeMillis()
        // Shows at their cap of 50 with clicks at 0 still allow an ad; once clicks are also at
        // maxClickLimit, canShowAd refuses.
        AdLimits.showCountCache = Pair(now, AdLimits.maxShowLimit)
        AdLimits.clickCountCache = Pair(now, 0)
        assertTrue("clicks are still under their cap", AdLimits.canShowAd())
        AdLimits.clickCountCache = Pair(now, AdLimits.maxClickLimit)
        assertFalse(AdLimits.canShowAd())
        // Shows saved on an earlier day, as a shown ad saves its count, are read back and don't count today.
        AdLimits.showCountCache = Pair(now - 2 * 24 * 3600 * 1000L, AdLimits.maxShowLimit)
        // Run inside runBlocking, so the save has finished before canShowAd is checked.
        runBlocking { SaveShowCountCoroutine(2, null).invoke(this) }
        assertTrue("yesterday's shows don't count today", AdLimits.canShowAd())
    }

    @Test
    fun oldSplashScreenShowsItsSceneAdAndClosesWithIt() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TopOnSplashAdActivity::class.java).putExtra("scene", AdConfigs.appOpenColdScene)
        // setup takes the activity through create, start and resume; idling the looper then lets
        // it log AD_SCENE_GO.
        val activity = Robolectric.buildActivity(TopOnSplashAdActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.name == AnalyticsEvent.AD_SCENE_GO.eventName })
        val close = ArrayList<View>()
        activity.binding.root.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
        assertFalse(activity.isFinishing)
        // single also asserts that exactly one view carries the text Close.
        close.single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun createDownloadMilestonesAreReportedOnceAtTheirCount() {
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        // Keeps the names that share CREATE_DOWNLOAD_1's prefix before its last underscore, so
        // every create-download milestone matches; events logged before the test are dropped by
        // count.
        val names = { events.map { it.name }.filter { it.startsWith(AnalyticsEvent.CREATE_DOWNLOAD_1.eventName.substringBeforeLast('_')) } }
        val before = names().size
        runBlocking { repeat(4) { reportCreateDownload() } }
        val reported = names().drop(before)
        // Four reports give milestone events at the first and at the third, each once and in that
        // order.
        assertEquals(listOf(AnalyticsEvent.CREATE_DOWNLOAD_1.eventName, AnalyticsEvent.CREATE_DOWNLOAD_3.eventName), reported)
    }
}
