package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.video.mediacore.db.model.MediaEntity

/**
 * The video_media insert. A row with the same storageLocationPath is replaced, so the insert also
 * saves changes to a stored row.
 */
class MediaInsertAdapter(val dao: MediaDao, database: RoomDatabase) : EntityInsertionAdapter<MediaEntity>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `video_media` (`title`,`size`,`playTime`,`isPrivate`,`sourceLink`,`storageLocationPath`,`videoFormat`,`videoType`,`coverImagePath`,`totalTime`,`isDelete`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
        statement.bindString(1, entity.title)
        statement.bindLong(2, entity.size)
        statement.bindLong(3, entity.playTime)
        statement.bindLong(4, if (entity.isPrivate) 1 else 0)
        statement.bindString(5, entity.sourceLink)
        statement.bindString(6, entity.storageLocationPath)
        // The enum is stored by name.
        statement.bindString(7, entity.videoFormat.name)
        statement.bindString(8, entity.videoType)
        statement.bindString(9, entity.coverImagePath)
        statement.bindLong(10, entity.totalTime)
        statement.bindLong(11, if (entity.isDelete) 1 else 0)
        statement.bindLong(12, entity.createTime)
    }
}
