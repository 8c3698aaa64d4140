package app.download.db;

import com.zw.downloader.DownloadTask;

/**
 * Holds the state of an insertTask call across suspension.
 */
public final class InsertTaskContinuation extends b9.c_2 {
    public DownloadTask task;
    public Object lastValue;
    public int labelBits;
    public final ClickHandlers owner;

    public InsertTaskContinuation(ClickHandlers owner, Z8.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.lastValue = value;
        // Setting the high bit tells insertTask this is a resume rather than a fresh call.
        labelBits |= 0x80000000;
        return owner.insertTask(null, this);
    }
}
