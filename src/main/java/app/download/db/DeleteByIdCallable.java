package app.download.db;

import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Kind 0 needs a DownloadTaskDao target. Any other kind is Crashlytics' fatal-timestamp report,
 * whose logger target is left out here (Crashlytics is not a dependency).
 */
public final class DeleteByIdCallable implements Callable {
    public final int kind;
    public final Object target;
    public final long timestamp;

    public DeleteByIdCallable(Object target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                DownloadTaskDao dao = (DownloadTaskDao) target;
                SharedSQLiteStatement deleteStatement = dao.deleteStatement;
                RoomDatabase database = dao.database;
                // The statement is taken before beginTransaction(), so the outer finally returns it
                // even if the transaction step fails.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                // deleteStatement is kind 0, which deletes by id, so this value is matched against
                // the id column.
                statement.bindLong(1, timestamp);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The report bundle always carries fatal = 1 alongside the timestamp.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", timestamp);
                return null;
            }
        }
    }
}
