/*
 * Reads and writes the book_marks table directly through Room's low-level API. insert goes through
 * a prepared insertion adapter inside a write transaction on Room's coroutine executor and returns
 * the row id. getAll wraps a query in a Flow that Room re-runs each time book_marks is
 * invalidated, mapping every cursor row to a BookMarkEntity by column name.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.video.webview.db.model.BookMarkEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The book_marks table.
 */
class BookMarkDao(private val db: RoomDatabase) {
    private val insertAdapter = object : EntityInsertionAdapter<BookMarkEntity>(db) {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid, while a nonzero id is
        // written as given.
        override fun createQuery() = "INSERT INTO `book_marks` (`id`,`url`,`title`,`isMark`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BookMarkEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.url)
            statement.bindString(3, entity.title)
            // Stored as 1 or 0 and read back as true for any nonzero value.
            statement.bindLong(4, if (entity.isMark) 1 else 0)
            statement.bindLong(5, entity.updateTime)
            statement.bindLong(6, entity.createTime)
        }
    }

    /** Returns the new row id. */
    suspend fun insert(entity: BookMarkEntity): Long =
        CoroutinesRoom.execute(db, true, Callable { insertAdapter.insertAndReturnId(entity) })

    /** Every bookmark, last updated first; it emits again when the table changes. */
    fun getAll(): Flow<List<BookMarkEntity>> {
        // One query object serves every re-run of this Flow.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM book_marks ORDER BY updateTime DESC", 0)
        return CoroutinesRoom.createFlow(db, false, arrayOf("book_marks"), Callable {
            val cursor = db.query(query, null)
            try {
                val list = ArrayList<BookMarkEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(BookMarkEntity(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isMark")) != 0,
                        cursor.getLong(cursor.getColumnIndexOrThrow("updateTime")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))))
                }
                list
            } finally {
                // Closed in finally, so the cursor is still freed when a column is missing and
                // getColumnIndexOrThrow throws.
                cursor.close()
            }
        })
    }
}
