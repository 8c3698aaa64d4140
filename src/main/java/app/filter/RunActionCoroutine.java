/*
 * Coroutine body that wraps a no-argument callback so it can be passed to launch. Each launch runs
 * a fresh copy made by create, and the body finishes without suspending.
 */
package app.filter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the action once. The dispatcher it is launched on decides which thread the listener
 * runs on.
 */
public final class RunActionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Shared by every copy that create makes, so each launch calls the same callback object.
     */
    public final Function0<Unit> $callback;

    public RunActionCoroutine(Function0<Unit> $callback, Continuation $completion) {
        super(2, $completion);
        this.$callback = $callback;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new RunActionCoroutine(this.$callback, $completion);
    }

    /**
     * The body runs to the end right away, so the callback has finished when Unit is returned.
     */
    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        ((RunActionCoroutine) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if started with a failed result; an exception from the callback propagates to
        // the coroutine that runs this body.
        ResultKt.throwOnFailure($result);
        this.$callback.invoke();
        return Unit.INSTANCE;
    }

}
