/*
 * Robolectric tests of app start-up. The launcher hands over to MainActivity, whose bottom tabs
 * switch between browser, download and media fragments. The more menu starts other activities, an
 * incoming VIEW intent reaches the browser's current tab through LauncherActivity, a return from
 * the background launches the hot-start ad screen, and init counts cold starts in the data store.
 * The hot-start test runs in a sandbox of its own and creates the manifest's providers itself; the
 * other tests reuse the shared application.
 */
package com.zw.dl

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.ads.RemoteConfigManager
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.sync
import downloads.DownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import com.zw.common.feedback.FeedBackActivity
import region.Region
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Read on each use and cast to the app's own App class, so its init and data store can be
     * reached.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun launcherOpensMainWithItsThreeScreens() {
        val launcher = launch()
        // Idling lets the launcher start MainActivity and finish before its intent is read.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(launcher.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        // A fragment counts as shown only when it is added and not hidden, so one that stays
        // attached but hidden after a tab switch reads as not shown.
        val shown = { f: androidx.fragment.app.Fragment -> f.isAdded && !f.isHidden }
        assertTrue(shown(main.browserFragment))
        main.binding.tabDownload.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shown(main.downloadFragment))
        assertFalse(shown(main.browserFragment))
        main.binding.tabMedia.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shown(main.mediaFragment))
    }

    @Test
    fun moreLeadsToTheOtherScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabMore.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The popup has nine items; ids 0 and 2 start the language and feedback screens.
        assertEquals(9, menu.size())
        menu.performIdentifierAction(0, 0)
        assertEquals(LanguageActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        menu.performIdentifierAction(2, 0)
        assertEquals(FeedBackActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun incomingUrlReachesTheBrowser() {
        val url = "https://video.example/watch?v=1"
        val deal = Robolectric.buildActivity(DealUrlIntentActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        assertTrue(deal.isFinishing)
        // The launcher intent is read from the application's shadow, not from the finished
        // activity's.
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Once MainActivity has taken the URL, App.incomingUrl is reset to empty and no pending
        // URL is left: the URL is opened directly in the current tab.
        assertEquals("", App.incomingUrl)
        assertNull(main.browserFragment.pendingUrl)
        assertEquals(url, browser.WebviewTableStore.currentTab?.url)
    }

    /** Android creates the manifest's content providers as the process starts; Robolectric leaves that to the test. */
    private fun createProviders() = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        ?.forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }

    @Test
    // A sandbox of its own, as a new process: ProcessLifecycleOwner and androidx.startup are one per class loader and
    // would keep the earlier tests' Apps as observers.
    @Config(instrumentedPackages = ["androidx.lifecycle"])
    fun hotStartShowsTheAdScreenWhichReturnsWhenTheAdCloses() {
        // Providers are created before the activity so start-up code they run is in place, as on a
        // device.
        createProviders()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        ShadowLooper.idleMainLooper()
        // The user switches to another app and back: the process stops 700 ms after its last activity.
        val awayAndBack = { screen.pause().stop(); ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1)); screen.restart().resume() }
        awayAndBack()
        // One round brings no ad; the second round does.
        assertNull("the first hot start is exempt", shadowOf(main).nextStartedActivity)
        awayAndBack()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SplashAdActivity::class.java.name, intent?.component?.className)
        // The ad screen is told which scene started it through the sceneName extra.
        assertEquals("Load_HotStart", intent.getStringExtra("sceneName"))
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, intent).create().start().resume().get()
        ShadowLooper.idleMainLooper()
        assertFalse(splash.isFinishing)
        val close = ArrayList<View>()
        // The close control is found by its text, and single requires exactly one match.
        splash.binding.root.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
        close.single().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun coldStartsAreCountedAndOnlyWifiIsOffByDefault() {
        // The stored count and the in-memory sum must agree before init; one more init raises both
        // by one, e.g. 3 becomes 4.
        val before = app.dataStore.sync[RemoteConfigManager.coldStartKey]!!
        assertEquals(before, RemoteConfigManager.coldStartSum)
        app.init()
        assertEquals(before + 1, app.dataStore.sync[RemoteConfigManager.coldStartKey])
        assertEquals(before + 1, RemoteConfigManager.coldStartSum)
        // By default downloads are not limited to Wi-Fi and the region is not China.
        assertFalse(DownloadManager.onlyWifi)
        assertFalse(Region.isCn)
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun chineseLocaleMarksTheRegion() {
        assertTrue(Region.isCn)
    }

}
