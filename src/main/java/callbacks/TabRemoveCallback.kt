package callbacks

import app.webview.tabs.WebviewTabsFragment
import browser.WebviewTableStore

/**
 * Run once a tab is closed (kind 1, the only one used): the tab list rereads the open tabs and
 * rebuilds its cards (index: the card that was closed).
 */
class TabRemoveCallback(val index: Int, val kind: Int, val fragment: WebviewTabsFragment) : () -> Unit {
    override fun invoke() {
        val all = WebviewTableStore.allTables
        fragment.normalTables = all.filter { !it.isIncognito }
        fragment.incognitoTables = all.filter { it.isIncognito }
        fragment.updateModelViews()
        fragment.refreshAdapter()
    }
}
