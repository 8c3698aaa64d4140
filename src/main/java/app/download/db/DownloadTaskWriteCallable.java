package app.download.db;

import com.zw.downloader.DownloadTask;

import java.util.concurrent.Callable;

/**
 * Kind 0 inserts through fetchAdapter and returns its Long result. Any other kind runs the
 * full-row update and returns V8.n_2.a.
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
                H1.s_2 database = dao.database;
                // o() is reached only if the write did not throw. k() runs on every path.
                database.c();
                Long result;
                try {
                    result = dao.fetchAdapter.h(this.task);
                    database.o();
                } finally {
                    database.k();
                }
                return result;
            }
            default: {
                DownloadTaskDao dao = this.dao;
                H1.s_2 database = dao.database;
                database.c();
                try {
                    DownloadTaskUpdateAdapter updateAdapter = dao.updateAdapter;
                    DownloadTask task = this.task;
                    M1.i_2 statement = updateAdapter.a();
                    try {
                        updateAdapter.e(statement, task);
                        statement.c();
                    } finally {
                        // The statement goes back through d() even when binding or execution
                        // throws.
                        updateAdapter.d(statement);
                    }
                    database.o();
                } finally {
                    database.k();
                }
                return V8.n_2.a;
            }
        }
    }
}
