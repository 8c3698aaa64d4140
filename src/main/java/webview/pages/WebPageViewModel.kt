/*
 * Tracks which page fragment is shown and keeps a set of visited pages, publishing the current
 * page on a replaying shared flow. Init builds one fragment per PageType and starts two
 * collectors, for table entity events and for page-type requests, both handled by
 * PageEventCollector. onPageEvent clears the stack for home or incognito, resets the download
 * guide's animation when leaving it, then switches page and emits.
 */
package webview.pages

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.incognito.IncognitoHomeFragment
import app.webview.tab.TabFragment
import app.webview.tabs.WebviewTabsFragment
import browser.WebviewTableStore
import com.melvitix.tools.utils.log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WebPageViewModel : ViewModel() {
    /**
     * Null until the first entity or page event; readers use !! on it, so reading it earlier
     * throws.
     */
    var currentPage: PageFragment<*>?
    val pageStack: MutableSet<PageFragment<*>> = mutableSetOf()

    val homeFragment = HomeTabFragment()
    val browserFragment = TabFragment()
    val incognitoFragment = IncognitoHomeFragment()

    val currentPageFlow: MutableSharedFlow<PageFragment<*>>
    val currentPageEvents: MutableSharedFlow<PageFragment<*>>

    val pageFragments: Map<PageType, PageFragment<*>>

    init {
        currentPage = null
        val tabsFragment = WebviewTabsFragment()
        val downloadGuideFragment = DownloadGuideFragment()
        // replay = 1 gives a late collector the last emitted page at once.
        currentPageFlow = MutableSharedFlow(replay = 1)
        // Holds the same flow object as currentPageFlow under a second name.
        currentPageEvents = currentPageFlow

        pageFragments = mapOf(
            Pair(PageType.HOME_PAGE, homeFragment),
            Pair(PageType.INCOGNITO_PAGE, incognitoFragment),
            Pair(PageType.BROWSER_PAGE, browserFragment),
            Pair(PageType.TABS_PAGE, tabsFragment),
            Pair(PageType.DOWNLOAD_GUIDE_PAGE, downloadGuideFragment),
        )

        viewModelScope.launch {
            WebviewTableStore.entityEvent.collect(PageEventCollector(this@WebPageViewModel, 0))
        }

        viewModelScope.launch {
            pageEventFlow.collect(PageEventCollector(this@WebPageViewModel, 1))
        }
    }

    fun logPageStack() {
        log(pageStack.joinToString(", ", transform = FragmentToStringMapper))
    }

    fun onPageEvent(pageEvent: PageType) {
        when (pageEvent) {
            // Home and incognito start a fresh stack; other pages add to the existing one.
            PageType.HOME_PAGE, PageType.INCOGNITO_PAGE -> pageStack.clear()
            else -> {}
        }
        // !! throws for a PageType that has no entry in pageFragments.
        val fragment = pageFragments[pageEvent]!!
        pageStack.add(fragment)
        logPageStack()

        // Leaving the download guide resets its animation state
        (currentPage as? DownloadGuideFragment)?.apply {
            isAnimator = true
            binding.spateOneGuideCl.alpha = 0f
            binding.spateOneGuideCl.isVisible = true

            binding.spateTwoGuideCl.alpha = 0f
            binding.spateTwoGuideCl.isGone = true

            resolveSchemaHost().setActive(false)
            animatorController.sendEvent(AnimatorEvent.None)
        }

        // Assigned only after the reset above, which must still see the page being left.
        currentPage = fragment

        // Launched because onPageEvent is not suspend; the coroutine reads currentPage when it
        // runs, not when it is launched.
        viewModelScope.launch {
            currentPageFlow.emit(currentPage!!)
        }
    }

    companion object {
        /**
         * No replay or buffer, so requests emitted while nothing collects are dropped.
         */
        val sharedPageFlow: MutableSharedFlow<PageType> = MutableSharedFlow()
        /**
         * Alias of sharedPageFlow that each WebPageViewModel collects.
         */
        val pageEventFlow: MutableSharedFlow<PageType> = sharedPageFlow
    }
}
