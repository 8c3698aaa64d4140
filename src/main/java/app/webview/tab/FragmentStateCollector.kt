/*
 * Drives the tab fragment's UI from many flows through one FlowCollector. Each collect helper
 * builds it with a fixed mode. emit then casts the value to the type that mode expects, so pairing
 * a mode with the wrong flow throws ClassCastException. All branches share the fragment's binding
 * and mTabPageManager.adapter, the current tab's page. They read the adapter fresh on each
 * emission because mode 6 sets it to null and mode 3 may open another tab. Branches that call into
 * the page skip that call when the adapter is null.
 */
package app.webview.tab

import android.content.res.ColorStateList
import android.view.View
import app.search2.SearchAction
import browser.WebviewTableStore
import com.video.webview.R
import com.video.webview.db.model.WebviewTableEntity
import com.video.webview.ui.search.SearchBean
import androidx.appcompat.content.res.AppCompatResources
import com.melvitix.tools.utils.log
import common.DelayedRunnable
import kotlinx.coroutines.flow.FlowCollector

/** The mode selects which of the fragment's flows this collector handles. */
class FragmentStateCollector(
    private val fragment: TabFragment,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val progress = (value as Number).toInt()
                // Both ends of the range hide the bar: 0 and 100 hide it, while 45 shows it filled
                // to 45.
                if (progress == 0 || progress == 100) {
                    fragment.binding.progressBar.visibility = View.GONE
                    return
                }
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.progressBar.progress = progress
            }
            1 -> {
                val bean = value as SearchBean
                // Only SEARCH_RELOAD acts here; the parser view's URL is cleared before the
                // current page is refreshed, and with no open tab only the clear happens.
                if (SearchAction.SEARCH_RELOAD == bean.action) {
                    fragment.binding.parserView.webUrl = null
                    val adapter = fragment.mTabPageManager.adapter
                    if (adapter != null) {
                        adapter.refreshPage()
                    }
                }
            }
            2 -> {
                val darkTheme = value as Boolean
                // The dark branch returns early so the light-theme settings below never overwrite
                // it.
                if (darkTheme) {
                    fragment.binding.titleBar.setBackgroundColor(fragment.requireContext().getColor(2131099805))
                    fragment.binding.backButton.imageTintList = ColorStateList.valueOf(fragment.requireContext().getColor(R.color.toolbar_shape))
                    fragment.binding.tabCount.setBackground(AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.shape_tab_count_white))
                    fragment.binding.tabCount.setTextColor(fragment.requireContext.getColor(R.color.toolbar_shape))
                    fragment.binding.menuMoreView.imageTintList = ColorStateList.valueOf(fragment.requireContext().getColor(R.color.toolbar_shape))
                    return
                }
                // Light theme sets the same views as the dark branch, putting the toolbar_shape
                // color on the title bar background and using the plain tab-count shape.
                fragment.binding.titleBar.setBackgroundColor(fragment.requireContext().getColor(R.color.toolbar_shape))
                fragment.binding.backButton.imageTintList = ColorStateList.valueOf(fragment.requireContext().getColor(2131099803))
                fragment.binding.tabCount.setBackground(AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.shape_tab_count))
                fragment.binding.tabCount.setTextColor(fragment.requireContext.getColor(2131099803))
                fragment.binding.menuMoreView.imageTintList = ColorStateList.valueOf(fragment.requireContext().getColor(2131099803))
            }
            3 -> {
                // Switch to the emitted tab unless it is the one already shown
                val tab = value as WebviewTableEntity
                val id = tab.id
                val adapter2 = fragment.mTabPageManager.adapter
                // A null adapter means no tab is shown, so any id opens; an equal id returns
                // without any change.
                if (adapter2 == null || adapter2.id != id) {
                    // openTab's boolean result gates only the delayed post below; the search bar
                    // is updated for non-special tabs either way.
                    val opened = fragment.mTabPageManager.openTab(id, fragment.binding.parserView, fragment::collectWebClient)
                    // Special-URL tabs leave the search bar unchanged and get no delayed post.
                    if (!tab.isSpecialUrl) {
                        fragment.binding.searchView.setUrl(tab.url)
                        if (opened) {
                            // Runs 50 ms later on the root view with the fragment and tab, only
                            // when openTab returned true.
                            fragment.binding.root.postDelayed(DelayedRunnable(22, fragment, tab), 50)
                        }
                        return
                    }
                    return
                }
                return
            }
            4 -> {
                val pair = value as Pair<out String, out String>
                // An empty first value is dropped before any UI or store change.
                if (pair.first.isEmpty()) {
                    return
                }
                // The search page is hidden only if it is showing.
                if (fragment.binding.searchPageView.getVisibility() == View.VISIBLE) {
                    fragment.binding.searchPageView.hide()
                }
                // The first value is saved with the second as a tab, shown in the search bar, then
                // loaded into the current page if one exists.
                WebviewTableStore.saveTab(pair.first, pair.second)
                fragment.binding.searchView.setUrl(pair.first)
                val adapter3 = fragment.mTabPageManager.adapter
                if (adapter3 != null) {
                    adapter3.loadUrl(pair.first)
                }
            }
            5 -> {
                val tabs = value as List<*>
                // Only the list size is used, so three tabs show "3".
                fragment.binding.tabCount.setText(tabs.size.toString())
            }
            6 -> {
                val closeTab = value as Boolean
                val adapter4 = fragment.mTabPageManager.adapter
                if (adapter4 != null) {
                    // The cache key is "tabs_" plus the adapter id, so id 7 gives "tabs_7"; the
                    // container's views are cleared along with it.
                    fragment.mTabPageManager.removeTabCache(String.format("tabs_%s", adapter4.id.toString()))
                    fragment.mTabPageManager.container.removeAllViews()
                }
                // The adapter is cleared even when none was set, so later emissions see no current
                // tab until another is opened; only a true payload then calls onCurrentTabClosed.
                fragment.mTabPageManager.adapter = null
                if (closeTab) {
                    fragment.onCurrentTabClosed()
                }
            }
            7 -> {
                // The Boolean payload is only cast, never read; the current page gets its user
                // agent updated and is then refreshed, each step skipped when no page exists.
                value as Boolean
                val adapter5 = fragment.mTabPageManager.adapter
                if (adapter5 != null) {
                    adapter5.updateUserAgent()
                }
                val adapter6 = fragment.mTabPageManager.adapter
                if (adapter6 != null) {
                    adapter6.refreshPage()
                }
            }
            else -> {
            // Any mode outside 0 to 7 lands here. Only SEARCH_GO acts: it logs the bean, shows its
            // searchContent in the search bar, hides the search page and loads that content into
            // the current page.
            val bean = value as SearchBean
            if (SearchAction.SEARCH_GO == bean.action) {
                log("search : " + bean)
                fragment.binding.searchView.setUrl(bean.searchContent)
                // Unlike mode 4, this hides the search page without checking its visibility first.
                fragment.binding.searchPageView.hide()
                val adapter7 = fragment.mTabPageManager.adapter
                if (adapter7 != null) {
                    adapter7.loadUrl(bean.searchContent)
                }
            }
        }
        }
    }
}
