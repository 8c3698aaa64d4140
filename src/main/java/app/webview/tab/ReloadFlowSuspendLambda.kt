/*
 * Routes the search view's actions into the collector's mode 1, which acts only on SEARCH_RELOAD.
 */
package app.webview.tab

import com.video.webview.ui.search.CustomSearchView

internal suspend fun collectReloadFlow(searchView: CustomSearchView, fragment: TabFragment) {
    searchView.searchActions.collect(FragmentStateCollector(fragment, 1))
}
