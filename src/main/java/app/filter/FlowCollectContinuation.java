/*
 * Continuation that keeps the saved result and label for a suspended ContentFilterCollector.emit
 * call, and calls emit again when resumed.
 */
package app.filter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentFilterCollector flow;

    public FlowCollectContinuation(ContentFilterCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this call as a resumption, so emit can continue from
        // its saved state; the null value stands in for the element.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
