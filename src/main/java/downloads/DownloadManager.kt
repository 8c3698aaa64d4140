package downloads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.download.db.DownloadTaskDao
import com.melvitix.tools.utils.preferences
import com.zw.downloader.DownloadDatabase
import com.zw.downloader.DownloadPath
import com.zw.downloader.DownloadTask

/**
 * The download manager: settings, storage roots and network state set up by App, the download
 * database, and the status and progress of each task. app.download.db and download/ call it
 * ClickHandlers. Status: 0 waiting, 1 downloading, 2 paused or failed, 3 finished.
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
    @Volatile
    var isWifi = false

    // Told of each status change made with notify set (App's DownloadEventHandler).
    var listener: ((DownloadTask) -> Unit)? = null

    fun downloadTaskDao(): DownloadTaskDao = database.downloadDao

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
        }
    }

    /**
     * Writes the task's current progress and size to its row.
     */
    suspend fun updateProgress(task: DownloadTask) {
        downloadTaskDao().update(task)
    }

    /**
     * Marks the task finished (status 3, full progress), writes it and tells the listener.
     */
    suspend fun finish(task: DownloadTask) {
        task.progress = 1f
        updateStatus(task, 3, true, true)
    }
}
