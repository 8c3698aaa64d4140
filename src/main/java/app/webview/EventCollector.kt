package app.webview

import browser.HistoryManager
import com.video.webview.db.model.HistoryEntity
import kotlinx.coroutines.flow.FlowCollector

/** historySyncCoroutine's collector of the browser's event bus: a visit sent there is stored in the history. */
object EventCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HistoryEntity) HistoryManager.saveHistory(value.url, value.title)
    }
}
