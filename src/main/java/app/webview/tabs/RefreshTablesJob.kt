package app.webview.tabs

import browser.WebviewTableStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the open tabs into the tab list, split into normal and incognito, and shows them. */
class RefreshTablesJob(val fragment: WebviewTabsFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val all = WebviewTableStore.allTables
        fragment.normalTables = all.filter { !it.isIncognito }
        fragment.incognitoTables = all.filter { it.isIncognito }
        fragment.updateModelViews()
        fragment.refreshAdapter()
    }
}
