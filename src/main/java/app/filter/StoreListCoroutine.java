/*
 * Coroutine body that saves a list of items through MediaRepository.saveAll once when started,
 * without suspending or using its scope.
 */
package app.filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StoreListCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Each copy that create makes shares this one list reference and does not copy it.
     */
    public final List $list;

    public StoreListCoroutine(ArrayList $list, Continuation $completion) {
        super(2, $completion);
        this.$list = $list;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // This cast is valid since only an ArrayList can reach the constructor.
        return new StoreListCoroutine((ArrayList) this.$list, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        ((StoreListCoroutine) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The save finishes before the body returns Unit, so the coroutine completes only after
        // the write.
        MediaRepository.saveAll(this.$list);
        return Unit.INSTANCE;
    }

}
