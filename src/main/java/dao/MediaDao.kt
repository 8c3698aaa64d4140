/*
 * Reads and writes the video_media table through Room. Inserts go through the insertion adapter in
 * one transaction, and deletes go through a shared delete statement. Both lookups turn cursor rows
 * into MediaEntity through read. The lateinit fields must be set before a method that uses them
 * runs, or Kotlin throws UninitializedPropertyAccessException. observeAll hands read to Room's
 * flow, which runs it again whenever video_media is invalidated.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import app.ads.PixelQuality
import com.video.mediacore.db.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The video_media DAO. AppDatabase_Impl sets its database, insert adapter and delete statement
 * (`delete FROM video_media where storageLocationPath=?`).
 */
class MediaDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: MediaInsertAdapter
    lateinit var statement: SharedSQLiteStatement

    /** Inserts or replaces the rows, in one transaction. */
    fun insertAll(entities: List<MediaEntity>) {
        // Fails fast when called inside a suspending transaction, which these blocking methods
        // must not join.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(entities)
            // If any insert throws, this is skipped and endTransaction in finally rolls back every
            // row of the batch.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun deleteByPath(path: String) {
        database.assertNotSuspendingTransaction()
        // The shared statement is reused across calls. It must go back through release in finally,
        // even on failure, so that later calls can reuse it.
        val stmt = statement.acquire()
        stmt.bindString(1, path)
        database.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.release(stmt)
        }
    }

    fun findByPath(path: String): MediaEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM video_media WHERE storageLocationPath = ?", 1)
        query.bindString(1, path)
        // read releases the query here, since release defaults to true. No match leaves the list
        // empty, so the result is null.
        return read(query).firstOrNull()
    }

    /** Every row, newest first; emits again whenever video_media changes. */
    fun observeAll(): Flow<List<MediaEntity>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM video_media ORDER BY createTime DESC", 0)
        // release=false keeps the query alive because the flow calls read again with this same
        // query on each change to video_media. Releasing it after the first read would hand a
        // recycled query to later runs.
        return CoroutinesRoom.createFlow(database, false, arrayOf("video_media"), Callable { read(query, false) })
    }

    /**
     * findByPath and observeAll both use this. release says whether the query goes back to Room's
     * pool after one read.
     */
    private fun read(query: RoomSQLiteQuery, release: Boolean = true): List<MediaEntity> {
        val cursor = query(database, query, false, null)
        try {
            val list = ArrayList<MediaEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // isPrivate and isDelete map 0 to false and any other value to true.
                // getColumnIndexOrThrow throws for a missing column, and PixelQuality.valueOf
                // throws for a videoFormat name with no matching constant. Either one aborts the
                // read after finally closes the cursor.
                list.add(
                    MediaEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("size")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("playTime")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isPrivate")) != 0,
                        cursor.getString(cursor.getColumnIndexOrThrow("sourceLink")),
                        cursor.getString(cursor.getColumnIndexOrThrow("storageLocationPath")),
                        PixelQuality.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("videoFormat"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("videoType")),
                        cursor.getString(cursor.getColumnIndexOrThrow("coverImagePath")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("totalTime")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")) != 0,
                        cursor.getLong(cursor.getColumnIndexOrThrow("createTime")),
                    )
                )
            }
            return list
        } finally {
            cursor.close()
            if (release) query.release()
        }
    }
}
