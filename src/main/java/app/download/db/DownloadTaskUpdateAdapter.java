/*
 * Supplies SQL text and parameter binding to Room's delete-or-update adapter. Room compiles the
 * text from createQuery() and reuses that compiled statement across acquire() and release() pairs
 * whenever it is free. The caller must run acquire(), bind(), executeUpdateDelete() and release()
 * in that order, as DownloadTaskWriteCallable does inside a transaction. The kind is fixed at
 * construction, so one instance always yields the same SQL.
 */
package app.download.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zw.downloader.DownloadTask;

/**
 * Serves three statements from one class: kind 0 deletes a DownloadTask by id, kind 1 updates
 * every DownloadTask column, and any other kind updates a video_media row. Only the kind 1
 * parameter layout is bound by bind().
 */
public final class DownloadTaskUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // Selects which statement createQuery() returns.
    public final int kind;

    public DownloadTaskUpdateAdapter(RoomDatabase database, boolean replace, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Sets kind to 2, which falls to the default branch, so this instance compiles the video_media
     * update keyed by storageLocationPath.
     */
    public DownloadTaskUpdateAdapter(RoomDatabase database) {
        super(database);
        this.kind = 2;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `DownloadTask` WHERE `id` = ?";
            case 1:
                // Has 22 placeholders: 21 SET columns in the same order bind() fills them, then
                // the id again for the WHERE clause. OR ABORT makes a constraint failure abort
                // only this statement, undo its changes and throw to the caller.
                return "UPDATE OR ABORT `DownloadTask` SET `id` = ?,`webpage_url` = ?,`file_path` = ?,`file_length` = ?,`thumbnail` = ?,`duration` = ?,`title` = ?,`description` = ?,`ext` = ?,`width` = ?,`height` = ?,`progress` = ?,`status` = ?,`createTime` = ?,`updateTime` = ?,`downloadType` = ?,`format_id` = ?,`format` = ?,`resolution` = ?,`url` = ?,`headers` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `video_media` SET `title` = ?,`size` = ?,`playTime` = ?,`isPrivate` = ?,`sourceLink` = ?,`storageLocationPath` = ?,`videoFormat` = ?,`videoType` = ?,`coverImagePath` = ?,`totalTime` = ?,`isDelete` = ?,`createTime` = ? WHERE `storageLocationPath` = ?";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        DownloadTask task = (DownloadTask) entity;
        // Parameter 1 writes id onto itself. Parameter 22 at the end picks the row, so a task
        // whose id has no row changes nothing and executeUpdateDelete() returns 0.
        statement.bindLong(1, task.getId());
        // Each nullable text field is bound as SQL NULL through bindNull() when absent. Numeric fields
        // are always bound directly.
        if (task.getWebpageUrl() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, task.getWebpageUrl());
        }
        if (task.getFilePath() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, task.getFilePath());
        }
        statement.bindLong(4, task.getFileLength());
        if (task.getThumbnail() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, task.getThumbnail());
        }
        statement.bindLong(6, task.getDuration());
        if (task.getTitle() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, task.getTitle());
        }
        if (task.getDescription() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, task.getDescription());
        }
        if (task.getExt() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, task.getExt());
        }
        statement.bindLong(10, task.getWidth());
        statement.bindLong(11, task.getHeight());
        // Only progress is bound as a floating-point REAL; the other numeric fields go in as
        // 64-bit integers.
        statement.bindDouble(12, task.getProgress());
        // This is the column that findTasksByStatus and getUnfinishedTasks filter on, so saving a
        // task with status 3 removes it from the unfinished list.
        statement.bindLong(13, task.getStatus());
        statement.bindLong(14, task.getCreateTime());
        statement.bindLong(15, task.getUpdateTime());
        if (task.getDownloadType() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, task.getDownloadType());
        }
        if (task.getFormatId() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, task.getFormatId());
        }
        if (task.getFormat() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, task.getFormat());
        }
        if (task.getResolution() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, task.getResolution());
        }
        if (task.getUrl() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, task.getUrl());
        }
        if (task.getHeaders() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, task.getHeaders());
        }
        // The id is bound a second time because the SET list also writes id. Without parameter 22,
        // the WHERE clause would not be tied to this task's id.
        statement.bindLong(22, task.getId());
    }
}
