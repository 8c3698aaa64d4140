/*
 * Feeds TabPageManager's URL-load requests into mode 4, which saves and loads non-empty URLs.
 */
package app.webview.tab

import browser.TabPageManager

internal suspend fun TabFragment.collectSearchFlow() {
    TabPageManager.loadUrlEvent.collect(FragmentStateCollector(this, 4))
}
