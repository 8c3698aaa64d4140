package browser

import app.webview.AppHolder
import com.melvitix.tools.utils.log
import com.video.webview.db.model.WebviewTableEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import tasks.TaskRunner

/**
 * The browser's tabs: the current tab and the list of open tabs, stored in the webview_tabs table
 * unless incognito.
 */
object WebviewTableStore {
    private val dao get() = AppHolder.dbClient.database.webviewTabDao()

    /** true when the current tab was closed, false when only its page was dropped. */
    val closeTabEvent = MutableSharedFlow<Boolean>()

    /** The tab to show; a late collector gets the latest one. */
    val entityEvent = MutableSharedFlow<WebviewTableEntity>(replay = 1)

    val tabListFlow = MutableStateFlow<List<WebviewTableEntity>>(emptyList())

    var currentTab: WebviewTableEntity? = null
        private set

    /** The shown tab's URL, kept as its pages change. */
    val currentUrl = MutableStateFlow("")

    // At first use the stored tabs come back; the most recently updated one is current and shown.
    init {
        tabListFlow.value = runBlocking { dao.getAll() }
        currentTab = tabListFlow.value.sortedBy { it.updateTime }.lastOrNull()?.also { currentUrl.value = it.url; entityEvent.tryEmit(it) }
    }

    /**
     * Gives the current tab this URL and title; with no current tab, opens a new one (incognito in
     * incognito mode) and shows it.
     */
    suspend fun saveTab(url: String, title: String) {
        val now = System.currentTimeMillis()
        val tab = currentTab
        if (tab == null) {
            val created = WebviewTableEntity(url = url, title = title, updateTime = now, createTime = now, isIncognito = EventHub.incognito)
            // Incognito tabs live only in memory, under negative ids.
            created.id = if (created.isIncognito) -now else dao.insert(created)
            currentTab = created
            currentUrl.value = url
            tabListFlow.value = tabListFlow.value + created
            entityEvent.emit(created)
            return
        }
        tab.url = url
        tab.title = title
        tab.updateTime = now
        currentUrl.value = url
        if (!tab.isIncognito) dao.update(tab)
    }

    /** The open tabs, normal and incognito. */
    val allTables: List<WebviewTableEntity>
        get() = tabListFlow.value

    /** Opens a new empty tab (incognito in incognito mode) and shows it. */
    fun refresh() {
        TaskRunner.execute {
            currentTab = null
            saveTab("", "")
        }
    }

    /** Makes tab the current tab and shows it. */
    suspend fun selectTab(tab: WebviewTableEntity) {
        currentTab = tab
        currentUrl.value = tab.url
        entityEvent.emit(tab)
    }

    /** Closes tab: it leaves the list and the table; closing the current tab tells the tab page. */
    suspend fun deleteTab(tab: WebviewTableEntity) {
        tabListFlow.value = tabListFlow.value.filter { it.id != tab.id }
        if (!tab.isIncognito) dao.delete(tab)
        // A late collector is not shown a closed tab.
        if (entityEvent.replayCache.any { it.id == tab.id }) entityEvent.resetReplayCache()
        if (currentTab?.id == tab.id) {
            currentTab = null
            closeTabEvent.emit(true)
        }
    }

    /** Drops the incognito tabs, which live only in memory. */
    fun clearIncognito() {
        tabListFlow.value = tabListFlow.value.filter { !it.isIncognito }
        if (currentTab?.isIncognito == true) currentTab = null
        if (entityEvent.replayCache.any { it.isIncognito }) entityEvent.resetReplayCache()
    }

    /** A tab task failed (ErrorLogHandler): it is logged. */
    fun onError() = log("tab task failed")
}
