/*
 * Coroutine body that passes one added task to each DownloadManager listener, which adds a top
 * row.
 */
package app.download.db

import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tells every registered DownloadListFragment that one task was added.
 */
class NotifyTaskAddedCoroutine(val task: DownloadTask, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listeners = DownloadManager.listeners
        // Fragments register and unregister under this lock, so the list cannot change during the
        // loop.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onTaskAdded(task)
            }
        }
    }
}
