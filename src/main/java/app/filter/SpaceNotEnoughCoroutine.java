/*
 * Coroutine body that hands DownloadStatus.SPACE_NOT_ENOUGH to a status callback once when started
 * and completes without suspending. Every launch runs on its own copy from create, and the
 * launching dispatcher decides the callback's thread.
 */
package app.filter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SpaceNotEnoughCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The same callback object is carried into each copy that create builds.
     */
    public final Function1<DownloadStatus, Unit> $callback;

    public SpaceNotEnoughCoroutine(Function1<DownloadStatus, Unit> callback, Continuation $completion) {
        super(2, $completion);
        this.$callback = callback;
    }

    /**
     * The scope argument is dropped because the body does not use it.
     */
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SpaceNotEnoughCoroutine(this.$callback, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        ((SpaceNotEnoughCoroutine) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows on a failed start result; otherwise the status below is delivered.
        ResultKt.throwOnFailure($result);
        DownloadStatus status = DownloadStatus.SPACE_NOT_ENOUGH;
        this.$callback.invoke(status);
        return Unit.INSTANCE;
    }

}
