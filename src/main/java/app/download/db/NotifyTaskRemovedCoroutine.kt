/*
 * Coroutine body that passes one removed task to each listener, which deletes its row if present.
 */
package app.download.db

import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tells every registered DownloadListFragment that one task was removed.
 */
class NotifyTaskRemovedCoroutine(val task: DownloadTask, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listeners = DownloadManager.listeners
        // Held while looping because DownloadListFragment adds and removes itself under this same
        // lock.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onTaskRemoved(task)
            }
        }
    }
}
