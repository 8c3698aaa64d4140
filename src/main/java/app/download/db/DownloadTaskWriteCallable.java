package app.download.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zw.downloader.DownloadTask;

import java.util.concurrent.Callable;

/**
 * Kind 0 inserts through fetchAdapter and returns its Long result. Any other kind runs the
 * full-row update and returns Unit.INSTANCE.
 */
public final class DownloadTaskWriteCallable implements Callable {
    public final int kind;
    public final DownloadTaskDao dao;
    public final DownloadTask task;

    public DownloadTaskWriteCallable(DownloadTaskDao dao, DownloadTask task, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.task = task;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                DownloadTaskDao dao = this.dao;
                RoomDatabase database = dao.database;
                // setTransactionSuccessful() is reached only if the write did not throw.
                // endTransaction() runs on every path.
                database.beginTransaction();
                Long result;
                try {
                    result = dao.fetchAdapter.insertAndReturnId(this.task);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
            default: {
                DownloadTaskDao dao = this.dao;
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    DownloadTaskUpdateAdapter updateAdapter = dao.updateAdapter;
                    DownloadTask task = this.task;
                    SupportSQLiteStatement statement = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(statement, task);
                        statement.executeUpdateDelete();
                    } finally {
                        // The statement goes back through release() even when binding or execution
                        // throws.
                        updateAdapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
