/*
 * Coroutine body that calls DownloadManager.clearCache(); NotifyTaskListCoroutine launches it on
 * Dispatchers.IO after filling the download list.
 */
package app.download.db

import downloads.DownloadManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ClearCacheCoroutine(arity: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DownloadManager.clearCache()
    }
}
