/*
 * Inserts DownloadTask rows through Room. createQuery supplies a 21-column INSERT OR ABORT
 * statement, and bind fills its placeholders from the task's getters: numbers through bindLong or
 * bindDouble, and text through bindText, which turns null into SQL NULL. EntityInsertionAdapter
 * calls bind once for each entity it inserts. The kind field is stored but nothing in this class
 * reads it.
 */
package app.download.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zw.downloader.DownloadTask;

/**
 * The DownloadTask insertion adapter (DownloadTaskDao.fetchAdapter; DownloadTaskDao names it
 * SearchHistoryDao). Kind 0 is the DownloadTask insert, the only kind callers pass. The columns are
 * bound in the order of DownloadTaskUpdateAdapter's kind 1, without its WHERE slot.
 */
public final class SearchHistoryDao extends EntityInsertionAdapter<DownloadTask> {
    /**
     * Set by the constructor. createQuery and bind work the same way whatever value it holds.
     */
    public final int kind;

    public SearchHistoryDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // OR ABORT makes a conflict on a unique or primary-key column fail the statement instead
        // of replacing the existing row. The 21 placeholders line up one-to-one with the 21 listed
        // columns.
        return "INSERT OR ABORT INTO `DownloadTask` (`id`,`webpage_url`,`file_path`,`file_length`,`thumbnail`,`duration`,`title`,`description`,`ext`,`width`,`height`,`progress`,`status`,`createTime`,`updateTime`,`downloadType`,`format_id`,`format`,`resolution`,`url`,`headers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, DownloadTask task) {
        // Placeholder indexes start at 1 and must follow the column order of createQuery.
        // Reordering one side without the other writes values into the wrong columns.
        statement.bindLong(1, task.getId());
        bindText(statement, 2, task.getWebpageUrl());
        bindText(statement, 3, task.getFilePath());
        statement.bindLong(4, task.getFileLength());
        bindText(statement, 5, task.getThumbnail());
        statement.bindLong(6, task.getDuration());
        bindText(statement, 7, task.getTitle());
        bindText(statement, 8, task.getDescription());
        bindText(statement, 9, task.getExt());
        statement.bindLong(10, task.getWidth());
        statement.bindLong(11, task.getHeight());
        // Progress is bound as a floating value. It is the only column here not bound as an
        // integer or text.
        statement.bindDouble(12, task.getProgress());
        statement.bindLong(13, task.getStatus());
        statement.bindLong(14, task.getCreateTime());
        statement.bindLong(15, task.getUpdateTime());
        bindText(statement, 16, task.getDownloadType());
        bindText(statement, 17, task.getFormatId());
        bindText(statement, 18, task.getFormat());
        bindText(statement, 19, task.getResolution());
        bindText(statement, 20, task.getUrl());
        bindText(statement, 21, task.getHeaders());
    }

    // A null text is bound as SQL NULL.
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // Android's bindString rejects null. Without this check, a task with no title or URL would
        // throw while it is being bound.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
