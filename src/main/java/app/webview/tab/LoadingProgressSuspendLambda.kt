/*
 * Streams the current tab's loading progress into the progress-bar mode, or returns at once when
 * no tab is open.
 */
package app.webview.tab

internal suspend fun TabFragment.collectLoadingProgress() {
    val adapter = this.mTabPageManager.adapter ?: return
    adapter.getLoadingProgress().collect(FragmentStateCollector(this, 0))
}
