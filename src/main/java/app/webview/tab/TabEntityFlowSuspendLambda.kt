/*
 * Feeds tab entity events into mode 3, switching tabs when the emitted id differs.
 */
package app.webview.tab

import browser.WebviewTableStore

internal suspend fun TabFragment.collectTabEntityFlow() {
    WebviewTableStore.entityEvent.collect(FragmentStateCollector(this, 3))
}
