package app.filter

import androidx.room.Room
import com.video.mediacore.db.AppDatabase
import com.video.mediacore.db.model.MediaEntity
import holder.ContextHolder

/**
 * The media library's store: the mediacore AppDatabase, built once on first use, and its
 * MediaDao. Calls block; callers run them off the main thread.
 */
object MediaRepository {
    val database: AppDatabase by lazy {
        Room.databaseBuilder(ContextHolder.context, AppDatabase::class.java, "media").build()
    }

    val dao get() = database.mediaDao()

    @JvmStatic
    fun findEntity(path: String): MediaEntity? = dao.findByPath(path)

    /** Inserts or replaces each entity (keyed by storageLocationPath). */
    @JvmStatic
    fun saveAll(list: List<MediaEntity>) = dao.insertAll(list)

    @JvmStatic
    fun insert(entity: MediaEntity) = dao.insertAll(listOf(entity))

    @JvmStatic
    fun delete(path: String) = dao.deleteByPath(path)
}
