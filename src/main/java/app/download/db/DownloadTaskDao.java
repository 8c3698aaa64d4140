/*
 * Gives coroutine-style Room access to the downloadtask table. Each method either builds a query
 * or wraps the work in a Callable, then passes it to CoroutinesRoom.execute along with the
 * caller's Continuation, and the result arrives when that continuation resumes. Reads go through
 * QueryCallable. Writes go through DownloadTaskWriteCallable or DeleteByIdCallable, which read
 * this object's public database, fetchAdapter, updateAdapter and deleteStatement fields when they
 * run. The constructor therefore has to set every field before any method is called.
 */
package app.download.db;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zw.downloader.DownloadTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class DownloadTaskDao implements DownloadTaskQueries {
    public final RoomDatabase database;
    /**
     * Serves inserts: DownloadTaskWriteCallable kind 0 calls its insertAndReturnId() and returns
     * that Long as the new row id.
     */
    public final SearchHistoryDao fetchAdapter;
    /**
     * Holds the delete-by-id statement; DeleteByIdCallable acquires it, binds the id as parameter
     * 1 and releases it afterwards.
     */
    public final MiscDeleteStatements deleteStatement;
    public final DownloadTaskUpdateAdapter updateAdapter;

    public DownloadTaskDao(RoomDatabase database) {
        this.database = database;
        this.fetchAdapter = new SearchHistoryDao(database, 0);
        // The delete adapter is created but not kept.
        new DownloadTaskUpdateAdapter(database, false, 0);
        this.updateAdapter = new DownloadTaskUpdateAdapter(database, false, 1);
        this.deleteStatement = new MiscDeleteStatements(database, 0);
    }

    public final Object findTasksByStatus(int status, Continuation<? super List<DownloadTask>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM downloadtask WHERE status = ?", 1);
        query.bindLong(1, status);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(this, query, 3);
        // false means Room opens no transaction for this read, and the signal lets a cancelled
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    // Unfinished tasks (status other than 3), newest first.
    public final Object getUnfinishedTasks(Continuation<? super List<DownloadTask>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM downloadtask WHERE status != ? ORDER BY createTime DESC", 1);
        query.bindLong(1, 3);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new QueryCallable(this, query, 3), continuation);
    }

    // Returns the new row id.
    public final Object insert(DownloadTask task, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new DownloadTaskWriteCallable(this, task, 0), continuation);
    }

    // Writes every column of the row with the task's id.
    public final Object update(DownloadTask task, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DownloadTaskWriteCallable(this, task, 1), continuation);
    }

    public final Object deleteById(long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteByIdCallable(this, id, 0), continuation);
    }
}
