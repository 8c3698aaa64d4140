package app.download.db;

import android.os.CancellationSignal;

public final class DownloadTaskDao {
    public final H1.s_2 database;
    public final SearchHistoryDao fetchAdapter;
    public final MiscDeleteStatements deleteStatement;
    public final DownloadTaskUpdateAdapter updateAdapter;

    public DownloadTaskDao(H1.s_2 database) {
        this.database = database;
        // Kind 0 inserts use this adapter through DownloadTaskWriteCallable.
        this.fetchAdapter = new SearchHistoryDao(database, 0);
        // The delete adapter is created but not kept.
        new DownloadTaskUpdateAdapter(database, false, 0);
        this.updateAdapter = new DownloadTaskUpdateAdapter(database, false, 1);
        this.deleteStatement = new MiscDeleteStatements(database, 0);
    }

    public final Object findTasksByStatus(int status, Z8.e_2 continuation) {
        // One parameter slot for status. Each call gets its own CancellationSignal.
        H1.v_2 query = H1.v_2.d(1, "SELECT * FROM downloadtask WHERE status = ?");
        query.k(1, status);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(this, query, 3);
        return H1.g_2.b(database, signal, callable, continuation);
    }
}
