/*
 * Coroutine body that looks up the stored entity for a media URL and, when one exists, reports a
 * play event twice: to AnalyticsTracker as a Bundle and to AnalyticsLogger as a map. Nothing is
 * reported when no entity matches. Site names and links are cut to at most 100 characters before
 * they are logged.
 */
package app.filter;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.video.mediacore.db.model.MediaEntity;

import app.ads.AnalyticsEvent;
import app.ads.AnalyticsLogger;
import app.ads.AnalyticsTracker;
import app.ads.EventType;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ReportPlayVideoStats extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $mediaUrl;

    public ReportPlayVideoStats(String $mediaUrl, Continuation $completion) {
        super(2, $completion);
        this.$mediaUrl = $mediaUrl;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ReportPlayVideoStats(this.$mediaUrl, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope $this$launch, Continuation<? super Unit> $completion) {
        ((ReportPlayVideoStats) create($this$launch, $completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // findEntity is a plain call, so the lookup runs on the dispatcher this coroutine was
        // launched on.
        MediaEntity entity = MediaRepository.findEntity(this.$mediaUrl);
        if (entity != null) {
            // The size goes in as a decimal string, so a size of 2048 is logged as "2048".
            Bundle bundle = BundleKt.bundleOf(new Pair("download_resolution", entity.getVideoFormat().resolution), new Pair("download_storage_path_type", entity.getStorageLocationPath()), new Pair("file_size", String.valueOf(entity.getSize())));
            // "local" fills in the site name and link when the source link is blank, and str is
            // reused below as the logger's site name.
            String str = "local";
            if (!StringsKt.isBlank(entity.getSourceLink())) {
                String host = Uri.parse(entity.getSourceLink()).getHost();
                // If the link parses but has no host, the tracker gets a null site name here while
                // the link is still logged.
                bundle.putString("download_website_name", host != null ? StringsKt.take(host, 100) : null);
                bundle.putString("download_website_link", StringsKt.take(entity.getSourceLink(), 100));
            } else {
                bundle.putString("download_website_name", str);
                bundle.putString("download_website_link", str);
            }
            AnalyticsTracker.INSTANCE.logEvent(AnalyticsEvent.PLAY_VIDEO, bundle);
            EventType eventType = EventType.PLAY_VIDEO;
            // The link is parsed again for the second event.
            Uri uri = Uri.parse(entity.getSourceLink());
            String host = uri != null ? uri.getHost() : null;
            if (host != null) {
                // With no host, str keeps "local", so the logger can get "local" where the tracker
                // got null.
                str = host;
            }
            // take keeps the first 100 characters, so a 150-character host is logged as its first
            // 100; shorter ones are left whole.
            AnalyticsLogger.INSTANCE.logEvent(eventType, MapsKt.mapOf(new Pair("download_website_name", StringsKt.take(str, 100)), new Pair("download_resolution", entity.getVideoFormat().resolution)));
        }
        return Unit.INSTANCE;
    }

}
