/*
 * Coroutine body that writes a whole list through MediaRepository.saveAll in a single call when
 * launched. It keeps no scope and never suspends.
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

public final class StoreEntitiesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The same list object is passed to each copy from create, so items added to it before the
     * body runs are the ones saved.
     */
    public final List $list;

    public StoreEntitiesCoroutine(ArrayList $list, Continuation $completion) {
        super(2, $completion);
        this.$list = $list;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The cast back to ArrayList holds because the constructor accepts only an ArrayList.
        return new StoreEntitiesCoroutine((ArrayList) this.$list, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        ((StoreEntitiesCoroutine) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // saveAll is a plain call, so the coroutine completes only after it returns, on the
        // dispatcher it was launched on.
        MediaRepository.saveAll(this.$list);
        return Unit.INSTANCE;
    }

}
