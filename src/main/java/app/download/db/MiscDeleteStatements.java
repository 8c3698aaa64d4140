/*
 * Provides the text of one shared SQL statement for Room's SharedSQLiteStatement, which compiles
 * it when needed and hands it out through acquire() and release(). The kind passed at construction
 * picks the text. The statements cover download tasks, video media, work scheduling, work
 * progress, ad hosts, bookmarks, browsing history and webview tabs; DownloadTaskDao uses kind 0.
 * Callers bind parameters by position, so each caller must match the placeholders of its kind.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MiscDeleteStatements extends SharedSQLiteStatement {
    // Selects which statement createQuery() returns.
    public final int kind;

    public MiscDeleteStatements(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM downloadtask WHERE id = ?";
            case 1:
                return "delete FROM video_media where storageLocationPath=?";
            case 2:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 3:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 4:
                return "DELETE FROM WorkProgress";
            case 5:
                return "DELETE FROM workspec WHERE id=?";
            case 6:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 7:
                return "UPDATE workspec SET period_start_time=? WHERE id=?";
            case 8:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            case 9:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 10:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 11:
                // Takes no parameters; it sets schedule_requested_at to -1 on every workspec row
                // whose state is not 2, 3 or 5.
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 12:
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 13:
                return "delete FROM ad_host";
            case 14:
                return "delete from book_marks where id=?";
            case 15:
                return "delete from book_marks";
            case 16:
                return "delete from browse_history where id=?";
            case 17:
                return "delete from browse_history";
            case 18:
                return "delete from webview_tabs where id=?";
            // Any kind above 18, or any negative kind, lands here and deletes every webview_tabs
            // row.
            default:
                return "delete from webview_tabs";
        }
    }
}
