/*
 * Coroutine body that saves play progress for a media item. It finds the stored entity by the play
 * item's URL, sets its total time from the callback item's duration, caps the play time at that
 * total, and writes the entity back. Nothing is saved when the URL is null or no entity matches.
 */
package app.filter;

import com.video.mediacore.db.model.MediaEntity;
import com.zw.player.CallbackPlayItem;
import com.zw.player.PlayItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SavePlayProgress extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PlayItem $playItem;
    public final CallbackPlayItem $callBackItem;

    public SavePlayProgress(PlayItem $playItem, CallbackPlayItem $callBackItem, Continuation $completion) {
        super(2, $completion);
        this.$playItem = $playItem;
        this.$callBackItem = $callBackItem;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SavePlayProgress(this.$playItem, this.$callBackItem, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        ((SavePlayProgress) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        String url = this.$playItem.getUrl();
        if (url != null) {
            MediaEntity entity = MediaRepository.findEntity(url);
            if (entity != null) {
                CallbackPlayItem callBackItem = this.$callBackItem;
                // Total time is set first so the cap on the next line compares against the new
                // duration.
                entity.setTotalTime(callBackItem.getDuration());
                // Keeps play time within the total: a position of 95000 with a duration of 90000
                // stores 90000, while 30000 is stored as is.
                entity.setPlayTime(Math.min(callBackItem.getPosition(), entity.getTotalTime()));
                // saveAll takes a list, so the single entity is wrapped in a one-element list.
                MediaRepository.saveAll(CollectionsKt.listOf(entity));
            }
        }
        return Unit.INSTANCE;
    }

}
