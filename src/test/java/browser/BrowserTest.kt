/*
 * Robolectric tests of page loading, search engines and search suggestions in the browser that
 * startMain starts. Before each test, a local HttpServer starts on a free port, and so does the
 * SuggestionServer. A page is opened by typing into the home page's search view. Because
 * Robolectric's WebView renders nothing, the test then plays the WebView's part by calling its
 * clients or filling the shadow's history. Results are checked in the view bindings, AppHolder's
 * preferences and DAOs, and the logged analytics events, with waitFor polling wherever the app
 * works asynchronously.
 */
package browser

import com.zw.dl.tap
import com.zw.dl.startMain
import com.zw.dl.waitFor
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import app.search.SearchEngine
import app.search.SearchEngines
import app.search2.SearchEngineDialog
import com.video.webview.R
import app.webview.AppHolder
import app.webview.tab.TabFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import com.video.webview.db.model.BookMarkEntity
import com.video.webview.db.model.HistoryEntity
import com.video.webview.ui.search.SearchPageView
import app.ui.binding2.IconTextBinding
import app.ui.binding3.RecyclerTitleBinding
import suggestion.server.SuggestionServer
import com.zw.dl.MainActivity
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import webview.pages.HomeTabFragment
import webview.pages.PageType
import webview.pages.WebPageViewModel

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and base is built from the port that was
        // actually bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of 0 makes HttpServer send the body chunked, so the HTML can be
        // written without giving its size first.
        server.createContext("/page") { it.sendResponseHeaders(200, 0); it.responseBody.use { b -> b.write("<html><head><title>Cat page</title></head></html>".toByteArray()) } }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
        SuggestionServer.start(SuggestionServer.PORT)
    }

    @After
    fun stopServer() = server.stop(0)

    private fun browser(): BrowserFragment {
        val main = startMain().get()
        return main.browserFragment
    }

    /**
     * Tapping the search text opens the search page view. Setting the text and pressing go submits
     * it.
     */
    private fun search(home: HomeTabFragment, text: String) {
        home.binding.searchTv.performClick()
        home.binding.searchPageView.binding.searchView.binding.editText.setText(text)
        home.binding.searchPageView.binding.goTv.performClick()
    }

    @Test
    fun aUrlTypedInTheSearchBoxLoadsInATabWithItsUrlBarAndHistory() {
        val browser = browser()
        val model = browser.viewModel
        // A tab left open by an earlier test in this process brings its page up: start from home.
        model.onPageEvent(PageType.HOME_PAGE)
        // Idling applies the page switch before the check below.
        ShadowLooper.idleMainLooper()
        assertTrue(model.currentPage is HomeTabFragment)
        // The /page context answers with a page titled Cat page.
        val url = base + "page"
        search(model.homeFragment, url)
        waitFor("the tab page") { model.currentPage is TabFragment && model.browserFragment.mTabPageManager.adapter?.getCurrentUrl() == url }
        ShadowLooper.idleMainLooper()
        val tab = model.browserFragment
        assertTrue(!tab.isHidden && model.homeFragment.isHidden)
        val webView = tab.mTabPageManager.adapter!!.webview
        // The renderer's part: the page is fetched from the local server and the clients told.
        val html = URL(url).readText()
        assertTrue(html.contains("Cat page"))
        webView.webViewClient.onPageStarted(webView, url, null)
        webView.webChromeClient!!.onProgressChanged(webView, 40)
        ShadowLooper.idleMainLooper()
        // At progress 40 the bar is visible and shows 40. Once progress reaches 100 and the page
        // finishes, the bar is hidden.
        assertEquals(View.VISIBLE, tab.binding.progressBar.visibility)
        assertEquals(40, tab.binding.progressBar.progress)
        webView.webChromeClient!!.onReceivedTitle(webView, "Cat page")
        webView.webChromeClient!!.onProgressChanged(webView, 100)
        webView.webViewClient.onPageFinished(webView, url)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, tab.binding.progressBar.visibility)
        // After the page finishes, the url bar, AppHolder.lastUpdateMediaUrl, a history row titled
        // like the WebView and the current tab all hold the loaded url.
        assertEquals(url, tab.binding.searchView.inputContent.toString())
        assertEquals(url, AppHolder.lastUpdateMediaUrl)
        val dao = AppHolder.dbClient.database.browseHistoryDao()
        // The history row is written asynchronously, so it is polled for.
        waitFor("the history row") { runBlocking { dao.getAll() }.any { it.url == url && it.title == webView.title } }
        assertEquals(url, WebviewTableStore.currentTab!!.url)
        // Back with no page history in the tab returns to the home page.
        browser.requireActivity().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(model.currentPage is HomeTabFragment)
    }

    @Test
    fun backAndForwardMoveThroughTheTabsPages() {
        val model = browser().viewModel
        model.onPageEvent(PageType.HOME_PAGE)
        ShadowLooper.idleMainLooper()
        val first = base + "page"
        search(model.homeFragment, first)
        val tab = model.browserFragment
        waitFor("the tab page") { model.currentPage is TabFragment && tab.mTabPageManager.adapter?.getCurrentUrl() == first }
        val adapter = tab.mTabPageManager.adapter!!
        // The renderer's part: each loaded page enters the WebView's history.
        shadowOf(adapter.webview).pushEntryToHistory(first)
        adapter.loadUrl(base + "page?2")
        shadowOf(adapter.webview).pushEntryToHistory(base + "page?2")
        // Back goes through the activity's dispatcher, and since the WebView has an earlier entry,
        // it moves the tab back one entry instead of leaving the tab.
        tab.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertEquals(first, adapter.getCurrentUrl())
        // The forward button then returns to the second entry.
        tab.binding.forwardButton.performClick()
        assertEquals(base + "page?2", adapter.getCurrentUrl())
    }

    @Test
    fun aSearchUsesTheEngineChosenInTheDialog() {
        val browser = browser()
        // Setting Google first makes the stored type start at "google", whatever an earlier test
        // chose.
        SearchEngines.setCurrentEngine(SearchEngine.GOOGLE)
        val main = browser.requireActivity() as MainActivity
        main.binding.tabMore.performClick()
        // The more menu's action with id 5 is fired directly. After idling, the dialog must be the
        // only SearchEngineDialog among the activity's fragments.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(5, 0)
        ShadowLooper.idleMainLooper()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<SearchEngineDialog>().single()
        val list = dialog.binding.engineList
        // The names are read from the list's child views, so they come in the order shown.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.engineName)!!.text.toString() }
        assertEquals(listOf("Google", "Bing", "DuckDuckGo", "Baidu"), names)
        list.getChildAt(names.indexOf("Bing")).performClick()
        // Picking a row alone stores nothing; the confirm button does.
        assertEquals("google", AppHolder.preferences.engineType)
        dialog.binding.confirmButton.performClick()
        assertEquals("bing", AppHolder.preferences.engineType)
        val events = FirebaseAnalytics.getInstance(main).events
        // The setting's analytics event carries the chosen engine's display name.
        assertEquals("Bing", events.last { it.name == "setting_search_engine" }.params!!.getString("setting_engine_result"))
        search(browser.viewModel.homeFragment, "cute cats")
        val tab = browser.viewModel.browserFragment
        waitFor("the search page to load") { tab.mTabPageManager.adapter?.getCurrentUrl()?.startsWith("https://www.bing.com/search?q=") == true }
        // The query url the Bing search loads encodes the space in "cute cats" as +.
        assertEquals("https://www.bing.com/search?q=cute+cats", shadowOf(tab.mTabPageManager.adapter!!.webview).lastLoadedUrl)
        // The search is reported as a visit from the search page.
        val visit = events.last { it.name == "visit_website" }.params!!
        assertEquals("https://www.bing.com/search?q=cute+cats" to "direct_access", visit.getString("website_link") to visit.getString("visit_source"))
        SearchEngines.setCurrentEngine(SearchEngine.GOOGLE)
        // With Google current, "cute cats" becomes a Google query, while example.com is turned
        // into an http url with a trailing slash instead of a search.
        assertEquals("https://www.google.com/search?q=cute+cats", SearchEngines.buildSearchUrl("cute cats"))
        assertEquals("http://example.com/", SearchEngines.buildSearchUrl("example.com"))
    }

    /** The search page's sections as shown: each title with the texts of its rows. */
    private fun sections(page: SearchPageView): List<Pair<String, List<String>>> = page.binding.resultRv.let { list ->
        (0 until list.childCount).map { RecyclerTitleBinding.bind(list.getChildAt(it)) }.map { section ->
            section.title.text.toString() to (0 until section.recycler.childCount).map { IconTextBinding.bind(section.recycler.getChildAt(it)).labelText.text.toString() }
        }
    }

    /**
     * Shows the home page, sets the engine to Google so the search url of a tapped suggestion is
     * known, opens the search page and types the text. It returns the search page view whose
     * sections the tests read.
     */
    private fun typeOnHomeSearchPage(model: WebPageViewModel, text: String): SearchPageView {
        model.onPageEvent(PageType.HOME_PAGE)
        ShadowLooper.idleMainLooper()
        SearchEngines.setCurrentEngine(SearchEngine.GOOGLE)
        model.homeFragment.binding.searchTv.performClick()
        return model.homeFragment.binding.searchPageView.also { it.binding.searchView.binding.editText.setText(text) }
    }

    @Test
    fun suggestionsShowAsSectionsOfTheServerHistoryAndBookmarksAnEmptyQueryGivesNoneAndATappedOneOpens() {
        val db = AppHolder.dbClient.database
        runBlocking {
            // Two history rows and one bookmark, of which only the ones containing "cat" should be
            // suggested.
            db.browseHistoryDao().insert(HistoryEntity(url = "https://cats.example/", title = "Cats", createTime = 1))
            db.browseHistoryDao().insert(HistoryEntity(url = "https://dogs.example/", title = "Dogs", createTime = 2))
            db.bookMarkDao().insert(BookMarkEntity(url = "https://a.example/cat", title = "A", updateTime = 1))
        }
        val model = browser().viewModel
        val page = typeOnHomeSearchPage(model, "cat")
        waitFor("suggestions") { sections(page).isNotEmpty() }
        // The stand-in completes "cat" from its word list.
        val shown = listOf("Suggestions" to listOf("cat", "catalog", "caterpillar", "cats"), "History" to listOf("Cats"), "Bookmarks" to listOf("A"))
        // Dogs is left out of the history section. The bookmark A is listed although its title
        // lacks "cat", so bookmarks also match on their url.
        assertEquals(shown, sections(page))
        page.binding.searchView.binding.editText.setText("")
        // An empty query clears every section.
        waitFor("no suggestions") { sections(page).isEmpty() }
        page.binding.searchView.binding.editText.setText("cat")
        waitFor("suggestions again") { sections(page) == shown }
        val rows = RecyclerTitleBinding.bind(page.binding.resultRv.getChildAt(0)).recycler
        // The row labelled caterpillar is found in the first section, Suggestions, and tapped.
        tap((0 until rows.childCount).map { rows.getChildAt(it) }.single { IconTextBinding.bind(it).labelText.text == "caterpillar" })
        val tab = model.browserFragment
        // A tapped suggestion is searched with the current engine, Google here.
        waitFor("the suggestion's search") { tab.mTabPageManager.adapter?.getCurrentUrl() == "https://www.google.com/search?q=caterpillar" }
    }

    @Test
    fun anUpperCaseQueryListsAMatchingBookmark() {
        runBlocking { AppHolder.dbClient.database.bookMarkDao().insert(BookMarkEntity(url = "https://kitten.example/c", title = "Kitten C page", updateTime = 1)) }
        val page = typeOnHomeSearchPage(browser().viewModel, "KITTEN")
        waitFor("suggestions") { sections(page).isNotEmpty() }
        // The upper-case query KITTEN still lists the bookmark titled Kitten C page, so bookmark
        // matching ignores case.
        assertEquals(listOf("Kitten C page"), sections(page).single { it.first == "Bookmarks" }.second)
    }
}
