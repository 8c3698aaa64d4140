/*
 * Robolectric tests of the browser's tab list and incognito mode, run on the real MainActivity
 * that startMain starts. Each test reaches a page by sending PageType events to the browser
 * fragment's view model and idling the main looper. It then uses waitFor to poll for the
 * asynchronous result in WebviewTableStore, the Room DAOs or the fragment on screen.
 * WebviewTableStore is one object for the whole process, so @Before empties it and @After turns
 * incognito off and drops incognito tabs. One test loads the store class a second time through its
 * own class loader to see what a new start of the app reads back.
 */
package app.webview.tabs

import com.zw.dl.tap
import com.zw.dl.startMain
import com.zw.dl.waitFor
import android.view.View
import android.webkit.CookieManager
import app.ui.incognito.IncognitoHomeFragment
import app.ads.AnalyticsEvent
import app.webview.AppHolder
import com.google.firebase.analytics.FirebaseAnalytics
import app.webview.tab.TabFragment
import browser.BrowserFragment
import browser.EventHub
import browser.WebviewTableStore
import com.video.webview.db.model.HistoryEntity
import com.video.webview.db.model.WebviewTableEntity
import com.zw.dl.MainActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.video.webview.ui.bookmark.BookMarkActivity
import com.video.webview.ui.history.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import webview.pages.HomeTabFragment
import webview.pages.PageType
import webview.pages.WebPageViewModel

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * Returns the browser fragment of a newly started main activity. The activity controller is
     * not kept, so a test that must destroy the activity calls startMain itself.
     */
    private fun browser(): BrowserFragment {
        val main = startMain().get()
        return main.browserFragment
    }

    /**
     * Asks the view model for the tab list and idles the looper so the page switch is applied
     * before the cast. The cast throws if another page is current.
     */
    private fun tabsPage(browser: BrowserFragment): WebviewTabsFragment {
        browser.viewModel.onPageEvent(PageType.TABS_PAGE)
        ShadowLooper.idleMainLooper()
        return browser.viewModel.currentPage as WebviewTabsFragment
    }

    /** On the tab page, the menu's "Incognito tab" leads to the incognito home. */
    private fun enterIncognito(model: WebPageViewModel) {
        // The menu that offers the incognito entry belongs to the browser page, so that page is
        // shown first.
        model.onPageEvent(PageType.BROWSER_PAGE)
        ShadowLooper.idleMainLooper()
        val menu = model.browserFragment.binding.menuMoreView
        tap(menu)
        tap(menu.moreBinding.incognitoTv)
        waitFor("the incognito home") { model.currentPage is IncognitoHomeFragment }
    }

    // The tab store lives as long as the JVM while each test's app starts on an empty table: earlier tests' tabs are
    // closed as the tab list closes one.
    @Before
    fun closeEarlierTabs() {
        val tabs = WebviewTableStore.allTables
        // The loop runs over the snapshot taken above, not over the live list, while the deletions
        // run on the main dispatcher. The wait below then polls until the store reports no tables.
        CoroutineScope(Dispatchers.Main).launch { tabs.forEach { WebviewTableStore.deleteTab(it) } }
        waitFor("earlier tabs closed") { WebviewTableStore.allTables.isEmpty() }
    }

    @After
    fun normalMode() {
        // Runs after every test, failed ones too, so a test that entered incognito does not leave
        // the next test in that mode.
        EventHub.saveIncognito(false)
        WebviewTableStore.clearIncognito()
    }

    @Test
    fun aTabOpenedThenClosedLeavesTheListAsBefore() {
        val browser = browser()
        var tabs = tabsPage(browser)
        // Only tabs with a positive id are expected as cards: with ids [0, 5, 7] the list should
        // hold 2 items.
        val before = WebviewTableStore.allTables.map { it.id }
        assertEquals(before.count { it > 0 }, tabs.adapter.value.items.size)
        // No incognito tab: neither mode toggle is offered.
        assertEquals(View.GONE, tabs.binding.incognitoModelFl.visibility)
        // The image button opens a new tab. The wait needs both the home page on screen and a
        // table one longer than the snapshot.
        tabs.binding.image.performClick()
        waitFor("the new tab's home page") { browser.viewModel.currentPage is HomeTabFragment && WebviewTableStore.allTables.size == before.size + 1 }
        val opened = WebviewTableStore.currentTab!!
        // The tab list is asked for again, because opening the tab left it for the new tab's home
        // page.
        tabs = tabsPage(browser)
        waitFor("the new card") { tabs.adapter.value.items.any { it.data == opened } }
        val row = tabs.adapter.value.items.indexOfFirst { it.data == opened }
        val card = tabs.adapter.value.items[row] as ItemWrapper
        // Tapping the card's content image closes that tab.
        card.binding.ivContent.performClick()
        // The id lists are compared, not their sizes, which checks that exactly the earlier tabs
        // remain, in their earlier order.
        waitFor("the tab to close") { WebviewTableStore.allTables.map { it.id } == before }
        waitFor("the card to go") { tabs.adapter.value.items.none { it.data == opened } }
        // The closed tab must also be gone from the database, not only from the in-memory store.
        assertTrue(runBlocking { AppHolder.dbClient.database.webviewTabDao().getAll() }.none { it.id == opened.id })
    }

    @Test
    fun anIncognitoPageAddsNoHistory() {
        // The controller is kept so the activity can be destroyed at the end.
        val main = startMain()
        val browser = main.get().browserFragment
        val model = browser.viewModel
        // With no incognito tab the tab list forces normal mode, so the first one is opened from the menu.
        enterIncognito(model)
        val tab = WebviewTableStore.currentTab!!
        assertTrue(tab.isIncognito)
        val home = model.incognitoFragment
        // The incognito home's tabs button shows the count of all tabs in the store, normal and
        // incognito.
        assertEquals(WebviewTableStore.allTables.size.toString(), home.binding.tabsTv.text.toString())
        // The tabs button stores the page's snapshot and opens the tab list, in incognito mode;
        // tapping the card switches back to the tab.
        home.binding.tabsTv.performClick()
        waitFor("the tab list") { model.currentPage is WebviewTabsFragment }
        // The snapshot file in the cache directory is named after the tab's id.
        assertTrue(java.io.File(home.requireContext().cacheDir, "tab_${tab.id}_capture.png").exists())
        val tabs = model.currentPage as WebviewTabsFragment
        waitFor("the incognito card") { tabs.incognitoMode && tabs.adapter.value.items.any { it.data == tab } }
        // Measuring the list and laying it out at 1080 by 1920 gives it a size, so its rows exist
        // as views before a card's root view is clicked.
        tabs.binding.recyclerView.measure(0, 0); tabs.binding.recyclerView.layout(0, 0, 1080, 1920)
        (tabs.adapter.value.items.first { it.data == tab } as ItemWrapper).binding.root.performClick()
        waitFor("the incognito home again") { model.currentPage is IncognitoHomeFragment }
        home.binding.searchTv.performClick()
        // Nothing answers at this address. The test plays the WebView's part itself by calling its
        // clients below.
        val url = "http://127.0.0.1:9/secret"
        home.binding.searchPageView.binding.searchView.binding.editText.setText(url)
        home.binding.searchPageView.binding.goTv.performClick()
        waitFor("the tab page") { model.currentPage is TabFragment && model.browserFragment.mTabPageManager.adapter?.getCurrentUrl() == url }
        val webView = model.browserFragment.mTabPageManager.adapter!!.webview
        // Started, then title, then finished: the callback order of a real page load, from which
        // the tab takes its url and title.
        webView.webViewClient.onPageStarted(webView, url, null)
        webView.webChromeClient!!.onReceivedTitle(webView, "Secret")
        webView.webViewClient.onPageFinished(webView, url)
        waitFor("the tab to take the page") { WebviewTableStore.currentTab?.url == url }
        // The sleep and the idle give any background history write time to land. The checks after
        // them assert an absence, which a wait could not detect.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertTrue(runBlocking { AppHolder.dbClient.database.browseHistoryDao().getAll() }.none { it.url == url })
        // The incognito tab is kept in memory only, and the tab list now offers the incognito mode.
        assertTrue(runBlocking { AppHolder.dbClient.database.webviewTabDao().getAll() }.none { it.url == url })
        // Now that an incognito tab exists, the tab list shows the mode toggle that stays GONE
        // when there is none.
        assertEquals(View.VISIBLE, tabsPage(browser).binding.incognitoModelFl.visibility)
        // The tab list going away drops the incognito tabs.
        main.destroy()
        waitFor("the incognito tabs to go") { WebviewTableStore.allTables.none { it.isIncognito } }
    }

    @Test
    fun theIncognitoHomeMenuHasNoUrlOptionsAndOpensBookmarksAndHistory() {
        val main = startMain().get()
        val model = main.browserFragment.viewModel
        enterIncognito(model)
        // The tab is shown with a web page, then back leads to the incognito home again.
        val tab = WebviewTableStore.currentTab!!
        // Saving gives the incognito tab a page url. Selecting it again then makes the browser
        // show it as a page instead of the incognito home.
        runBlocking { WebviewTableStore.saveTab("http://127.0.0.1:9/page", "Page"); WebviewTableStore.selectTab(tab) }
        waitFor("the tab page") { model.currentPage is TabFragment && model.incognitoFragment.isHidden }
        main.onBackPressedDispatcher.onBackPressed()
        // Back from the tab page returns to the incognito home and unhides it.
        waitFor("the incognito home again") { model.currentPage is IncognitoHomeFragment && !model.incognitoFragment.isHidden }
        val menu = model.incognitoFragment.binding.menuMoreView
        menu.performClick()
        assertTrue(menu.popupWindow.isShowing)
        // The url entries are present but not clickable, because the incognito home has no page to
        // share, copy or bookmark.
        assertFalse(menu.moreBinding.shareTv.isClickable || menu.moreBinding.copyLinkTv.isClickable || menu.moreBinding.addBookmarkTv.isClickable)
        menu.moreBinding.bookmarkTv.performClick()
        // nextStartedActivity removes the intent it returns, so the next call sees only the
        // history screen's intent.
        assertEquals(BookMarkActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        menu.moreBinding.historyTv.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        WebviewTableStore.clearIncognito()
    }

    /** The tab store as a new start of the app loads it: its class read afresh, the rest of the app shared. */
    private fun freshStore(): Any {
        // The loader defines each class whose name begins with browser.WebviewTableStore again,
        // from the same class file bytes. The object's static initialiser therefore runs again and
        // reads the stored state, as on a new start. Every other class comes from the parent
        // loader, so the database and the rest of the app are the ones this test used.
        // findLoadedClass keeps this loader from defining a class twice, which the JVM would
        // reject.
        val parent = WebviewTableStore::class.java.classLoader!!
        val loader = object : ClassLoader(parent) {
            override fun loadClass(name: String, resolve: Boolean): Class<*> =
                if (!name.startsWith("browser.WebviewTableStore")) super.loadClass(name, resolve)
                else findLoadedClass(name) ?: parent.getResourceAsStream(name.replace('.', '/') + ".class")!!.readBytes().let { defineClass(name, it, 0, it.size) }
        }
        // The object's class differs from the WebviewTableStore the test was compiled against, so
        // it can only be used by reflection. Its static INSTANCE field holds the Kotlin object.
        return loader.loadClass("browser.WebviewTableStore").getField("INSTANCE").get(null)
    }

    @Test
    fun storedTabsAreListedAgainAtANewStart() {
        // The tab page manager is watched to learn when the app has actually shown each new tab.
        val shown = browser().viewModel.browserFragment.mTabPageManager
        val saved = listOf("a", "b").map { name ->
            val last = WebviewTableStore.currentTab
            // refresh opens a new tab. last is taken before the call so the wait can tell the new
            // tab apart by identity.
            WebviewTableStore.refresh()
            // The tab page opening it: the app has taken the new tab (a JVM-wide flow, so this test leaves none undelivered).
            waitFor("a new tab") { WebviewTableStore.currentTab.let { it != null && it !== last && shown.adapter?.id == it.id } }
            // Each tab gets its own url and title, a and b, so the two stored rows differ.
            runBlocking { WebviewTableStore.saveTab("http://127.0.0.1:9/$name", name) }
            WebviewTableStore.currentTab!!
        }
        // The store read afresh must list both saved tabs and make the last one saved, b, current
        // again. It is read through the getters Kotlin generates for the properties tabListFlow
        // and currentTab.
        val store = freshStore()
        @Suppress("UNCHECKED_CAST")
        val tabs = (store.javaClass.getMethod("getTabListFlow").invoke(store) as StateFlow<List<WebviewTableEntity>>).value
        assertTrue(tabs.containsAll(saved))
        assertEquals(saved.last(), store.javaClass.getMethod("getCurrentTab").invoke(store))
    }

    @Test
    fun clearDataEmptiesHistoryAndCookies() {
        // The activity is built directly with Robolectric instead of through startMain.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dao = AppHolder.dbClient.database.browseHistoryDao()
        runBlocking { dao.insert(HistoryEntity(url = "https://a.example/", title = "A", createTime = 1)) }
        // The more button opens a popup menu, which Robolectric records as the latest one. Its
        // actions are fired by id, so no item has to be visible.
        activity.binding.tabMore.performClick()
        val more = ShadowPopupMenu.getLatestPopupMenu().menu
        more.performIdentifierAction(8, 0)
        waitFor("the history to empty") { runBlocking { dao.getAll() }.isEmpty() }
        assertTrue(ShadowToast.shownToastCount() > 0)
        // The cookie is set only after the history wait, so the cookie wait checks the second
        // action alone.
        CookieManager.getInstance().setCookie("https://a.example/", "k=v")
        more.performIdentifierAction(7, 0)
        waitFor("the cookies to go") { CookieManager.getInstance().getCookie("https://a.example/") == null }
        val events = FirebaseAnalytics.getInstance(activity).events
        more.performIdentifierAction(6, 0)
        // After the third action, the analytics events read from the activity's instance must
        // include CLEAR_CACHE.
        assertTrue(events.any { it.name == AnalyticsEvent.CLEAR_CACHE.eventName })
    }
}
