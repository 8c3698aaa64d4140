/*
 * Resumes ContentFilterCollector.emit: it stores the resumed result, flags label, and calls emit
 * again with a null value and itself as the continuation.
 */
package app.search2;

import app.filter.ContentFilterCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentFilterCollector this$0;

    public FlowCollectorContinuation(ContentFilterCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
