/*
 * Streams the current tab's titles into UrlTitleCollector's title mode, or returns when no tab is
 * open.
 */
package app.webview.tab

internal suspend fun TabFragment.collectLoadingTitle() {
    val adapter = this.mTabPageManager.adapter ?: return
    adapter.getLoadingTitle().collect(UrlTitleCollector(this, adapter, 1))
}
