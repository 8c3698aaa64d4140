/*
 * Coroutine body that passes a batch of changed tasks to each listener; rows update and finished
 * tasks leave.
 */
package app.download.db

import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands a list of tasks to every registered DownloadListFragment listener.
 */
class NotifyTaskListsCoroutine(val tasks: List<DownloadTask>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listeners = DownloadManager.listeners
        // DownloadListFragment registers under this same lock, so listeners cannot join or leave
        // during the loop.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onTaskListChanged(tasks)
            }
        }
    }
}
