/*
 * Feeds the store's close-tab events into the collector's mode 6, which drops the current page.
 */
package app.webview.tab

import browser.WebviewTableStore

internal suspend fun TabFragment.collectCloseTabFlow() {
    WebviewTableStore.closeTabEvent.collect(FragmentStateCollector(this, 6))
}
