/*
 * End-to-end Robolectric test of bookmarking from the browser's more menu. It opens a fresh tab on
 * the home page, submits a URL through the home search box and waits for the tab page to show that
 * URL. It then adds a bookmark and follows the bookmarks entry. The captured intent is replayed
 * into BookMarkActivity, whose row click must finish it and hand the URL back to the browser
 * fragment as its pending URL. Each stage is awaited, because tab switching and the bookmark DAO
 * complete asynchronously.
 */
package com.video.webview.ui.menu

import com.zw.dl.startMain
import com.zw.dl.waitFor
import android.view.View
import app.webview.AppHolder
import app.webview.tab.TabFragment
import com.video.webview.ui.bookmark.BookMarkActivity
import holders.HistoryViewHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import browser.WebviewTableStore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.pages.HomeTabFragment

@RunWith(RobolectricTestRunner::class)
class MenuMoreViewTest {
    @Test
    fun aBookmarkAddedFromTheTabMenuIsListedAndOpensItsPage() {
        val main = startMain().get()
        val model = main.browserFragment.viewModel
        // A new tab ("+" on the tab list) starts on the home page, a special page.
        val last = WebviewTableStore.currentTab
        // The wait requires a tab object different from the one before, with an empty URL and
        // bound to the tab page adapter, so the steps below act on the new tab and not the old
        // one.
        WebviewTableStore.refresh()
        waitFor("the new tab's home") {
            model.currentPage is HomeTabFragment && WebviewTableStore.currentTab.let { it !== last && it?.url == "" && model.browserFragment.mTabPageManager.adapter?.id == it.id }
        }
        // The nanoTime suffix makes the URL unique, so the bookmark lookup cannot match a row left
        // by an earlier run.
        val url = "http://127.0.0.1:9/cats-${System.nanoTime()}"
        val home = model.homeFragment
        home.binding.searchTv.performClick()
        home.binding.searchPageView.binding.searchView.binding.editText.setText(url)
        home.binding.searchPageView.binding.goTv.performClick()
        waitFor("the tab page") { model.currentPage is TabFragment && model.browserFragment.mTabPageManager.adapter?.getCurrentUrl() == url }
        val menu = model.browserFragment.binding.menuMoreView
        assertTrue(menu.moreBinding.addBookmarkTv.isClickable)

        menu.moreBinding.addBookmarkTv.performClick()
        val dao = AppHolder.dbClient.database.bookMarkDao()
        // getAll gives a flow; first takes its current list, and polling repeats until the new URL
        // appears.
        waitFor("the bookmark row") { runBlocking { dao.getAll().first() }.any { it.url == url } }
        menu.moreBinding.bookmarkTv.performClick()
        // The bookmarks entry starts an activity instead of showing one, so its intent is read
        // from the shadow and built by hand below.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BookMarkActivity::class.java.name, started.component!!.className)

        val bookmarks = Robolectric.buildActivity(BookMarkActivity::class.java, started).setup().get()
        val list = bookmarks.binding.recyclerView
        waitFor("the list") { (list.adapter?.itemCount ?: 0) > 0 }
        // Holders exist only after measure and layout.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Every position is mapped to a bound holder, so all rows must fit within the 1920-pixel
        // layout for the cast to succeed.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as HistoryViewHolder }
            .first { it.urlTv.text == url }
        assertEquals(View.GONE, bookmarks.binding.container.visibility)
        row.itemView.performClick()
        // A row click finishes the bookmarks screen and leaves the URL pending on the browser
        // fragment.
        assertTrue(bookmarks.isFinishing)
        assertEquals(url, main.browserFragment.pendingUrl)
    }

}
