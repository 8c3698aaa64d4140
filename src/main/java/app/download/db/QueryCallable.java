/*
 * Turns a Room query over download tasks into a list of DownloadTask objects. call() runs the
 * query on the DAO's database, finds each column's index by name, and builds one DownloadTask per
 * cursor row, in cursor order. Text columns that hold SQL NULL become null fields, while numeric
 * columns are read directly. The cursor is closed and the query handed back even when reading
 * throws.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zw.downloader.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a DownloadTask query and reads every row into a DownloadTask. Kind 3 is the DownloadTask
 * row reader, the only kind callers pass. The query is released once the rows are read.
 */
public final class QueryCallable implements Callable<List<DownloadTask>> {
    /**
     * Supplies the RoomDatabase the query runs against.
     */
    public final DownloadTaskDao dao;
    /**
     * call() releases this query, so it must not be used again after call() returns.
     */
    public final RoomSQLiteQuery query;
    public final int kind;

    public QueryCallable(DownloadTaskDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final List<DownloadTask> call() {
        // The false flag reads rows straight from the database without copying them first, and the
        // null signal leaves the query uncancellable.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Each index is looked up once, before the loop. A missing column throws
            // IllegalArgumentException here, before any row is read.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int webpageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "webpage_url");
            int filePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int fileLength = CursorUtil.getColumnIndexOrThrow(cursor, "file_length");
            int thumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int ext = CursorUtil.getColumnIndexOrThrow(cursor, "ext");
            int width = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int height = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int progress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            // Unlike the snake_case names above, these three are camelCase and must match the
            // table's column names exactly.
            int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int downloadType = CursorUtil.getColumnIndexOrThrow(cursor, "downloadType");
            int formatId = CursorUtil.getColumnIndexOrThrow(cursor, "format_id");
            int format = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int resolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution");
            int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int headers = CursorUtil.getColumnIndexOrThrow(cursor, "headers");
            // Sized to the row count so the list need not grow while filling. Zero rows give an
            // empty list, not null.
            List<DownloadTask> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow DownloadTask's constructor order, 21 values. Nullable text
                // columns are guarded by isNull, while numbers are read as they are, so a NULL
                // number comes back as 0.
                result.add(new DownloadTask(
                        cursor.getLong(id),
                        cursor.isNull(webpageUrl) ? null : cursor.getString(webpageUrl),
                        cursor.isNull(filePath) ? null : cursor.getString(filePath),
                        cursor.getLong(fileLength),
                        cursor.isNull(thumbnail) ? null : cursor.getString(thumbnail),
                        cursor.getLong(duration),
                        cursor.isNull(title) ? null : cursor.getString(title),
                        cursor.isNull(description) ? null : cursor.getString(description),
                        cursor.isNull(ext) ? null : cursor.getString(ext),
                        cursor.getInt(width),
                        cursor.getInt(height),
                        cursor.getFloat(progress),
                        cursor.getInt(status),
                        cursor.getLong(createTime),
                        cursor.getLong(updateTime),
                        cursor.isNull(downloadType) ? null : cursor.getString(downloadType),
                        cursor.isNull(formatId) ? null : cursor.getString(formatId),
                        cursor.isNull(format) ? null : cursor.getString(format),
                        cursor.isNull(resolution) ? null : cursor.getString(resolution),
                        cursor.isNull(url) ? null : cursor.getString(url),
                        cursor.isNull(headers) ? null : cursor.getString(headers)));
            }
            return result;
        } finally {
            // Closing comes before release, and both sit in finally, so a failed column lookup or
            // row read still frees the cursor and returns the query to Room.
            cursor.close();
            query.release();
        }
    }
}
