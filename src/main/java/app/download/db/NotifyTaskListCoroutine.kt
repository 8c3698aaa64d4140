package app.download.db

import com.melvitix.tools.base.BaseMultipleItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Replaces the adapter contents with the list, then starts a follow-up coroutine.
 */
class NotifyTaskListCoroutine(val owner: DownloadListFragment, val list: List<BaseMultipleItem<*, *>>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = owner.listAdapter()
        val action = DownloadBindingAction(owner, 0)
        // Each item is bound through a kind 0 DownloadBindingAction tied to this fragment.
        adapter.set(list, action)
        // The follow-up is launched in a fresh scope on Dispatchers.IO, and this coroutine returns
        // without waiting for it.
        CoroutineScope(Dispatchers.IO).launch(block = ClearCacheCoroutine(2, null))
    }
}
