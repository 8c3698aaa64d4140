/*
 * Singleton flow collector that casts each value to SearchBean and passes its search content,
 * tagged direct_access, to AnalyticsTracker.trackSearch.
 */
package app.search2;

import app.ads.AnalyticsTracker;

import com.video.webview.ui.search.SearchBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SearchBeanCollector implements FlowCollector {
    public static final SearchBeanCollector INSTANCE = new SearchBeanCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SearchBean searchBean = (SearchBean) value;
        AnalyticsTracker.INSTANCE.trackSearch(searchBean.getSearchContent(), "direct_access", continuation);
        // The value returned by trackSearch is discarded, so emit returns Unit whatever the
        // tracker does.
        return Unit.INSTANCE;
    }
}
