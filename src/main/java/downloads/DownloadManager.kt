package downloads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.download.db.DownloadCoroutine
import app.download.db.DownloadListFragment
import app.download.db.DownloadTaskDao
import app.download.db.NotifyTaskAddedCoroutine
import app.download.db.NotifyTaskListsCoroutine
import app.download.db.NotifyTaskRemovedCoroutine
import com.melvitix.tools.utils.preferences
import com.zw.downloader.DownloadDatabase
import com.zw.downloader.DownloadPath
import com.zw.downloader.DownloadTask
import com.yausername.youtubedl_android.YoutubeDL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The download manager: settings, storage roots and network state set up by App, the download
 * database, and the status and progress of each task. Status: 0 waiting, 1 downloading, 2 paused
 * or failed, 3 finished.
 */
object DownloadManager {
    var dataStore: DataStore<Preferences>? = null

    // The stored "download only over Wi-Fi" switch; a missing value counts as off.
    val onlyWifiKey = "onlyWifi".preferences.boolean

    var onlyWifi = false
        private set

    fun applyOnlyWifi(onlyWifi: Boolean) {
        this.onlyWifi = onlyWifi
    }

    lateinit var database: DownloadDatabase

    // Public Downloads (or the app's own folder) and the second volume; null when unavailable.
    var defaultPath: DownloadPath? = null
    var sdCardPath: DownloadPath? = null

    // Whether the default network is Wi-Fi; NetworkStateCallback keeps it current.
    // Wi-Fi coming back starts the tasks that wait for it.
    @Volatile
    var isWifi = false
        set(value) {
            val back = value && !field
            field = value
            if (back) tasks.values.filter { it.status == 0 }.forEach { scope.launch(block = download.load(it.id)) }
        }

    // Told of each status change made with notify set (App's DownloadEventHandler).
    var listener: ((DownloadTask) -> Unit)? = null

    // The download lists on screen (DownloadListFragment registers while its view lives); the
    // Notify*Coroutines call them on the main thread, holding this list's lock.
    @JvmField
    val listeners = ArrayList<DownloadListFragment>()

    // Opens a task's source page (the row menu's first entry); MainActivity sets it.
    var urlCallback: ((String) -> Unit)? = null


    // The tasks loaded or added in this run, by id.
    private val tasks = ConcurrentHashMap<Long, DownloadTask>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun downloadTaskDao(): DownloadTaskDao = database.downloadDao

    fun getTask(id: Long): DownloadTask? = tasks[id]

    /**
     * Starts a task: with only-Wi-Fi on and no Wi-Fi it waits (status 0); otherwise a yt-dlp task
     * runs through DownloadCoroutine, the others (direct files, m3u8) through Aria.
     */
    fun loadTask(task: DownloadTask) {
        tasks[task.id] = task
        if (onlyWifi && !isWifi) {
            scope.launch { updateStatus(task, 0, true, true) }
        } else if (task.downloadType == DownloadTask.DOWNLOAD_TYPE_YT_DLP) {
            scope.launch(block = DownloadCoroutine(task))
        } else {
            AriaTaskListener.start(task)
        }
    }

    /**
     * Stores a new task, shows it in the lists and starts it.
     */
    suspend fun insertTask(task: DownloadTask) {
        task.id = downloadTaskDao().insert(task)
        withContext(Dispatchers.Main) { NotifyTaskAddedCoroutine(task, null).invoke(this) }
        loadTask(task)
    }

    /**
     * Writes the whole row and shows the task's new state in the lists.
     */
    suspend fun updateTask(task: DownloadTask) {
        downloadTaskDao().update(task)
        notifyListeners(listOf(task))
    }

    /**
     * Sets one status on each task (see updateStatus).
     */
    suspend fun updateStatuses(list: List<DownloadTask>, status: Int, save: Boolean, notify: Boolean) {
        for (task in list) {
            updateStatus(task, status, save, notify)
        }
    }

    /**
     * Tells the lists on screen of the tasks' new state.
     */
    suspend fun notifyListeners(list: List<DownloadTask>) {
        withContext(Dispatchers.Main) { NotifyTaskListsCoroutine(list, null).invoke(this) }
    }

    /**
     * Stops and deletes the tasks: their processes, rows and files; the lists drop their rows.
     */
    fun remove(list: List<DownloadTask>) {
        scope.launch {
            for (task in list) {
                tasks.remove(task.id)
                YoutubeDL.getInstance().destroyProcessById(task.id.toString())
                if (task.downloadType != DownloadTask.DOWNLOAD_TYPE_YT_DLP) AriaTaskListener.cancel(task)
                downloadTaskDao().deleteById(task.id)
                task.filePath?.let { File(it).delete(); File("$it.part").delete() }
                withContext(Dispatchers.Main) { NotifyTaskRemovedCoroutine(task, null).invoke(this) }
            }
        }
    }

    /**
     * The checked tasks of the list's edit mode, deleted together.
     */
    fun removeCheckedTasks(list: List<DownloadTask>) = remove(list)

    /**
     * Deletes yt-dlp's leftovers (.part and .ytdl files) in the download folder that no running
     * task writes.
     */
    fun clearCache() {
        val running = tasks.values.filter { it.status == 1 }.mapNotNull { it.filePath }
        defaultPath?.path?.let { File(it) }?.listFiles()?.filter {
            (it.name.endsWith(".part") || it.name.endsWith(".ytdl")) && running.none { path -> it.path.startsWith(path) }
        }?.forEach { it.delete() }
    }

    /**
     * Sets the task's status and update time; save writes the row, notify tells the listener.
     */
    suspend fun updateStatus(task: DownloadTask, status: Int, save: Boolean, notify: Boolean) {
        task.status = status
        task.updateTime = System.currentTimeMillis()
        if (save) {
            downloadTaskDao().update(task)
        }
        if (notify) {
            listener?.invoke(task)
            notifyListeners(listOf(task))
        }
    }

    /**
     * Writes the task's current progress and size to its row.
     */
    suspend fun updateProgress(task: DownloadTask) {
        downloadTaskDao().update(task)
        notifyListeners(listOf(task))
    }

    /**
     * Marks the task finished (status 3, full progress), writes it and tells the listener.
     */
    suspend fun finish(task: DownloadTask) {
        task.progress = 1f
        tasks.remove(task.id)
        updateStatus(task, 3, true, true)
    }
}
