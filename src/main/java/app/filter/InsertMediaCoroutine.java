/*
 * Coroutine body that stores one media item through MediaRepository and then starts a second
 * coroutine on the main dispatcher to run a callback. create keeps the scope it is given, so
 * invokeSuspend can launch the callback as a child of that same scope.
 */
package app.filter;

import com.video.mediacore.db.model.MediaWrapper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class InsertMediaCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The CoroutineScope passed to create; it stays null on an instance built only by the
     * constructor, so the body must run on a copy returned by create, as invoke does.
     */
    public Object scope;
    public final MediaWrapper $media;
    public final Function0<Unit> $callback;

    public InsertMediaCoroutine(MediaWrapper $media, Function0<Unit> $callback, Continuation $completion) {
        super(2, $completion);
        this.$media = $media;
        this.$callback = $callback;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        InsertMediaCoroutine coroutine = new InsertMediaCoroutine(this.$media, this.$callback, $completion);
        // Keeping the scope here is what lets the callback launch below join the caller's scope.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        ((InsertMediaCoroutine) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // insert is a plain call, so the media is stored before the callback coroutine is
        // launched, on whatever dispatcher this body runs on.
        MediaRepository.insert(this.$media.toEntity());
        // Run the callback on the main thread once the media is stored
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RunCallbackCoroutine(this.$callback, null));
        // Returns once the callback is scheduled, which may be before it has run.
        return Unit.INSTANCE;
    }

}
