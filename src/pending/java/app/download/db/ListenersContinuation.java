package app.download.db;

import java.util.Iterator;

/**
 * Keeps owner and the iterator so a listener loop can resume where it suspended.
 */
public final class ListenersContinuation extends b9.c_2 {
    public ClickHandlers owner;
    public Iterator iterator;
    public Object lastValue;
    public int labelBits;

    public ListenersContinuation(Z8.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.lastValue = value;
        labelBits |= 0x80000000;
        // Re-enters the static notifyListeners with this continuation.
        return ClickHandlers.notifyListeners(this);
    }
}
