package app.download.db

import com.zw.downloader.DownloadTask

/**
 * The Room DAO declaration of the DownloadTask queries; DownloadTaskDao is its hand-written
 * implementation (no annotation processor runs here). Declaring them as suspend functions lets
 * Kotlin callers call DownloadTaskDao's Continuation-taking Java methods as suspend functions.
 */
interface DownloadTaskQueries {
    suspend fun findTasksByStatus(status: Int): List<DownloadTask>

    suspend fun getUnfinishedTasks(): List<DownloadTask>

    suspend fun insert(task: DownloadTask): Long

    suspend fun update(task: DownloadTask)

    suspend fun deleteById(id: Long)
}
