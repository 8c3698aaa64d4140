/*
 * A suspend block of the type TaskRunner launches: it deletes the tab entity through
 * WebviewTableStore first, and only then moves to the main dispatcher.
 */
package tables

import browser.WebviewTableStore
import com.video.webview.db.model.WebviewTableEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Closes the tab, then runs callback on the main thread. */
class DeleteTableCoroutine(val entity: WebviewTableEntity, val callback: () -> Unit, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WebviewTableStore.deleteTab(entity)
        // withContext returns only after callback has run there.
        withContext(Dispatchers.Main) { callback() }
    }
}
