/*
 * A suspend block of the type TaskRunner launches, handing the given history row to the
 * browse-history DAO.
 */
package tasks

import app.webview.AppHolder
import com.video.webview.db.model.HistoryEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes one visit from the browsing history. */
class DeleteHistoryTask(val entity: HistoryEntity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the dispatcher that launched the block.
        AppHolder.dbClient.database.browseHistoryDao().delete(entity)
    }
}
