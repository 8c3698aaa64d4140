/*
 * Feeds theme events into mode 2, which recolors the title bar for a dark or light theme.
 */
package app.webview.tab

import browser.EventHub

internal suspend fun TabFragment.collectThemeFlow() {
    EventHub.themeEvent.collect(FragmentStateCollector(this, 2))
}
