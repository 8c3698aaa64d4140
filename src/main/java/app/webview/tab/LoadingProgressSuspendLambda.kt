package app.webview.tab

internal suspend fun TabFragment.collectLoadingProgress() {
    val adapter = this.mTabPageMar.adapter ?: return
    // Mode 0 handles progress; nothing is collected without a current adapter.
    adapter.getLoadingProgress().collect(FragmentStateCollector(this, 0))
}
