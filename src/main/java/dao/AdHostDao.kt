package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * The ad_host table: the host names of the ad-block list.
 */
class AdHostDao(private val db: RoomDatabase) {
    suspend fun deleteAll() = CoroutinesRoom.execute(db, true, Callable {
        db.openHelper.writableDatabase.execSQL("DELETE FROM ad_host")
    })

    /** A name already stored is kept once. */
    suspend fun insertAll(names: List<String>) = CoroutinesRoom.execute(db, true, Callable {
        val statement = db.compileStatement("INSERT OR IGNORE INTO `ad_host` (`name`) VALUES (?)")
        names.forEach {
            statement.bindString(1, it)
            statement.executeInsert()
        }
    })

    /** Whether name is on the list; it runs on the calling thread, which must not be the main one. */
    fun contains(name: String): Boolean {
        val query = RoomSQLiteQuery.acquire("SELECT 1 FROM ad_host WHERE name = ? LIMIT 1", 1)
        query.bindString(1, name)
        return db.query(query, null).use { it.moveToFirst() }
    }

    suspend fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ad_host", 0)
        return CoroutinesRoom.execute(db, false, Callable {
            db.query(query, null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        })
    }
}
