package app.download.db;

import com.zw.common.Metadata;
import com.zw.downloader.DownloadTask;

/**
 * Holds the state of an updateTask call across suspension.
 */
public final class UpdateTaskContinuation extends b9.c_2 {
    public Object result;
    public DownloadTask retryTask;
    public Metadata metadata;
    public DownloadTask task;
    public Object lastValue;
    public int labelBits;
    public final ClickHandlers owner;

    public UpdateTaskContinuation(ClickHandlers owner, Z8.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.lastValue = value;
        // The high bit marks a resume. updateTask is re-entered with null, so its state must come
        // from these fields.
        labelBits |= 0x80000000;
        return owner.updateTask(null, this);
    }
}
