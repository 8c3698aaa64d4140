/*
 * Maps webview_tabs rows to WebviewTableEntity through three Room adapters, one each for insert,
 * update and delete, all bound to db when the DAO is built. Each write runs inside a transaction
 * through CoroutinesRoom.execute, which suspends the caller while Room does the blocking work.
 * getAll reads without a transaction and builds its list from a cursor.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.video.webview.db.model.WebviewTableEntity
import java.util.concurrent.Callable

/**
 * The webview_tabs table: the open (not incognito) tabs.
 */
class WebviewTabDao(private val db: RoomDatabase) {
    private val insertAdapter = object : EntityInsertionAdapter<WebviewTableEntity>(db) {
        // nullif turns an id of 0 into NULL, so a new tab built with id 0 gets its id from the
        // database, and insertAndReturnId hands that id back. Any other id is inserted as given.
        override fun createQuery() = "INSERT INTO `webview_tabs` (`id`,`url`,`title`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: WebviewTableEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.url)
            statement.bindString(3, entity.title)
            statement.bindLong(4, entity.updateTime)
            statement.bindLong(5, entity.createTime)
        }
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<WebviewTableEntity>(db) {
        override fun createQuery() = "UPDATE `webview_tabs` SET `id` = ?,`url` = ?,`title` = ?,`updateTime` = ?,`createTime` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: WebviewTableEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.url)
            statement.bindString(3, entity.title)
            statement.bindLong(4, entity.updateTime)
            statement.bindLong(5, entity.createTime)
            // Parameter 6 repeats the id for the WHERE clause, so the id column is rewritten with
            // its own value. An id that matches no row changes nothing and raises no error.
            statement.bindLong(6, entity.id)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<WebviewTableEntity>(db) {
        override fun createQuery() = "DELETE FROM `webview_tabs` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: WebviewTableEntity) {
            // Only the id is bound, so the entity's other fields play no part. For example, an
            // entity with a stale title still deletes the row with that id.
            statement.bindLong(1, entity.id)
        }
    }

    /** Returns the new row id. */
    suspend fun insert(entity: WebviewTableEntity): Long =
        CoroutinesRoom.execute(db, true, Callable { insertAdapter.insertAndReturnId(entity) })

    /** Writes every column of the row with the entity's id. */
    suspend fun update(entity: WebviewTableEntity) =
        CoroutinesRoom.execute(db, true, Callable { updateAdapter.handle(entity) })

    /** Deletes the row with the entity's id. */
    suspend fun delete(entity: WebviewTableEntity) =
        CoroutinesRoom.execute(db, true, Callable { deleteAdapter.handle(entity) })

    /** Every stored tab, oldest first. */
    suspend fun getAll(): List<WebviewTableEntity> {
        // Ascending createTime gives the tabs in the order they were created. Rows with equal
        // times come back in no set order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM webview_tabs ORDER BY createTime", 0)
        // false means no transaction is opened, since this runs a single SELECT.
        return CoroutinesRoom.execute(db, false, Callable {
            val cursor = db.query(query, null)
            try {
                // The list is presized to the row count. An empty table gives an empty list, never
                // null.
                val list = ArrayList<WebviewTableEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(WebviewTableEntity(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("updateTime")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))))
                }
                list
            } finally {
                // The cursor is closed in finally, so an exception from a missing column still
                // frees it.
                cursor.close()
            }
        })
    }
}
