/*
 * Continuation that holds the result and label for a paused ContentFilterCollector.emit call and
 * calls emit again on resumption.
 */
package app.filter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentFilterCollector flow;

    public FlowEmitContinuation(ContentFilterCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label flags a resumption rather than a fresh call, and emit gets this
        // same object back so it can restore its state.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
