package app.download.db;

import com.zw.downloader.DownloadTask;

/**
 * Holds the state of replaceTasks across suspension: the task, index and flag.
 */
public final class ReplaceTasksContinuation extends b9.c_2 {
    public ClickHandlers owner;
    public DownloadTask task;
    public int index;
    public boolean flag;
    public Object lastValue;
    public int labelBits;
    public final ClickHandlers owner2;

    public ReplaceTasksContinuation(ClickHandlers owner, Z8.e_2 completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.lastValue = value;
        labelBits |= 0x80000000;
        // The null, 0 and false arguments are placeholders. On a resume the saved fields supply
        // the state.
        return owner2.replaceTasks(null, 0, false, false, this);
    }
}
