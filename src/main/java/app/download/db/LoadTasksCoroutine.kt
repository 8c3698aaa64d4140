/*
 * Loads unfinished download tasks, wraps each in a DownloadItem sharing the fragment's itemClick,
 * and hands the list to NotifyTaskListCoroutine on the main dispatcher.
 */
package app.download.db

import androidx.lifecycle.lifecycleScope
import downloads.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadTasksCoroutine(
    private val fragment: DownloadListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Tasks whose status is not 3, newest first
        val tasks = DownloadManager.downloadTaskDao().getUnfinishedTasks()
        val itemClick = fragment.itemClick
        val results = tasks.map { DownloadItem(it, itemClick) }
        // The query runs on the caller's dispatcher; only this hand-off moves to Main.
        fragment.lifecycleScope.launch(Dispatchers.Main, block = NotifyTaskListCoroutine(fragment, results, null))
    }
}
