package app.download.db;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Kind 0 needs a DownloadTaskDao target, and any other kind needs a z6.k_2 target.
 */
public final class TimestampReportCallable implements Callable {
    public final int kind;
    public final Object target;
    public final long timestamp;

    public TimestampReportCallable(Object target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                DownloadTaskDao dao = (DownloadTaskDao) target;
                H1.x_2 deleteStatement = dao.deleteStatement;
                H1.s_2 database = dao.database;
                // The statement is taken before c(), so the outer finally returns it even if the
                // transaction step fails.
                M1.i_2 statement = deleteStatement.a();
                // deleteStatement is kind 0, which deletes by id, so this value is matched against
                // the id column.
                statement.k(1, timestamp);
                try {
                    database.c();
                    try {
                        statement.c();
                        database.o();
                    } finally {
                        database.k();
                    }
                } finally {
                    deleteStatement.d(statement);
                }
                return V8.n_2.a;
            }
            default: {
                // The report bundle always carries fatal = 1 alongside the timestamp.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", timestamp);
                ((z6.k_2) target).k.a(bundle);
                return null;
            }
        }
    }
}
