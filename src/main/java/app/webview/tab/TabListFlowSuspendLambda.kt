/*
 * Feeds the stored tab list into mode 5, which shows its size as the tab count.
 */
package app.webview.tab

import browser.WebviewTableStore

internal suspend fun collectTabListFlow(fragment: TabFragment) {
    WebviewTableStore.tabListFlow.collect(FragmentStateCollector(fragment, 5))
}
