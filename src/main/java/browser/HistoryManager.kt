package browser

import app.webview.AppHolder
import com.video.webview.db.model.HistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The browsing history in the browser's database.
 */
object HistoryManager {
    private val dao get() = AppHolder.dbClient.database.browseHistoryDao()

    /** Stores one visit, unless the current tab is incognito or the page has no URL. */
    suspend fun saveHistory(url: String, title: String) {
        if (url.isEmpty() || WebviewTableStore.currentTab?.isIncognito == true) return
        dao.insert(HistoryEntity(url = url, title = title, createTime = System.currentTimeMillis()))
    }

    suspend fun deleteAll() = dao.deleteAll()

    /** Visited pages whose title or URL contains text. */
    fun search(text: String): Flow<List<HistoryEntity>> = dao.search(text)
}
