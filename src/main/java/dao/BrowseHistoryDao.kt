/*
 * Reads and writes the browse_history table directly through Room's low-level API. Writes run as
 * transactions on Room's coroutine executor: insert goes through a prepared insertion adapter, and
 * the two deletes use shared compiled statements acquired and released around each use. getAll
 * reads once, while search returns a Flow that Room re-queries whenever browse_history changes, so
 * an insert or delete refreshes an open search. Both map rows through read.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.video.webview.db.model.HistoryEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The browse_history table: one row per page visit.
 */
class BrowseHistoryDao(private val db: RoomDatabase) {
    private val insertAdapter = object : EntityInsertionAdapter<HistoryEntity>(db) {
        // nullif makes an id of 0 NULL, so a new visit gets an id assigned by SQLite.
        override fun createQuery() = "INSERT INTO `browse_history` (`id`,`url`,`title`,`createTime`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.url)
            statement.bindString(3, entity.title)
            statement.bindLong(4, entity.createTime)
        }
    }

    /**
     * A SharedSQLiteStatement is compiled once and handed out again after each release.
     */
    private val deleteAllStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM browse_history"
    }

    /** Returns the new row id. */
    suspend fun insert(entity: HistoryEntity): Long =
        CoroutinesRoom.execute(db, true, Callable { insertAdapter.insertAndReturnId(entity) })

    suspend fun deleteAll() = CoroutinesRoom.execute(db, true, Callable {
        val statement = deleteAllStatement.acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            // Released in finally, so a failed delete still returns the statement for the next
            // call.
            deleteAllStatement.release(statement)
        }
    })

    private val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM browse_history WHERE id = ?"
    }

    /** Deletes the one visit with entity's id. */
    suspend fun delete(entity: HistoryEntity) = CoroutinesRoom.execute(db, true, Callable {
        val statement = deleteStatement.acquire()
        try {
            // The id is bound on each call because the compiled statement is shared; an id with no
            // row deletes nothing.
            statement.bindLong(1, entity.id)
            statement.executeUpdateDelete()
        } finally {
            deleteStatement.release(statement)
        }
    })

    /** Every visit, newest first. */
    suspend fun getAll(): List<HistoryEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM browse_history ORDER BY createTime DESC", 0)
        return CoroutinesRoom.execute(db, false, Callable { read(query) })
    }

    /**
     * Pages whose title or URL contains text, newest visit first, one row per URL; it emits again
     * when the table changes.
     */
    fun search(text: String): Flow<List<HistoryEntity>> {
        // For each URL, the inner query keeps the highest id among matching rows, so repeat visits
        // collapse to one: ids 3 and 7 for the same URL return only 7. An empty text matches every
        // row, and % or _ in the text act as LIKE wildcards.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM browse_history WHERE id IN (SELECT MAX(id) FROM browse_history WHERE title LIKE '%' || ? || '%' OR url LIKE '%' || ? || '%' GROUP BY url) ORDER BY createTime DESC", 2)
        // The same text fills both placeholders, first the title match and then the URL match.
        query.bindString(1, text)
        query.bindString(2, text)
        return CoroutinesRoom.createFlow(db, false, arrayOf("browse_history"), Callable { read(query) })
    }

    /**
     * Shared by getAll and search. The cursor is closed in finally even when a column lookup
     * throws.
     */
    private fun read(query: RoomSQLiteQuery): List<HistoryEntity> {
        val cursor = db.query(query, null)
        try {
            val list = ArrayList<HistoryEntity>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(HistoryEntity(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))))
            }
            return list
        } finally {
            cursor.close()
        }
    }
}
