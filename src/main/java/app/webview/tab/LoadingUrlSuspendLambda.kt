/*
 * Streams the current tab's loading URLs into UrlTitleCollector mode 0, or returns when no tab is
 * open.
 */
package app.webview.tab

internal suspend fun TabFragment.collectLoadingUrl() {
    val adapter = this.mTabPageManager.adapter ?: return
    adapter.getLoadingUrl().collect(UrlTitleCollector(this, adapter, 0))
}
