package actions

import app.coroutines.CoroutineLauncher
import browser.HistoryManager
import com.video.webview.ui.history.HistoryActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What a confirmation dialog's OK runs; kind 16 clears the whole browsing history of the history
 * screen and shows its empty state.
 */
class ConfirmAction(private val activity: HistoryActivity, private val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (kind == 16) {
            CoroutineLauncher.launch {
                HistoryManager.deleteAll()
                withContext(Dispatchers.Main) {
                    activity.items.clear()
                    activity.adapter.notifyDataSetChanged()
                    activity.showHistory(activity.items)
                }
            }
        }
    }
}
