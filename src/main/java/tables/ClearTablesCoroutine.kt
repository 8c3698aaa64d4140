package tables

import browser.WebviewTableStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** kind 1 (the only one used): the tab list is gone, so its incognito tabs are dropped. */
class ClearTablesCoroutine(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WebviewTableStore.clearIncognito()
    }
}
