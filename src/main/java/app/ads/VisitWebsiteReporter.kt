/*
 * Counts website visits in the DataStore and reports the first, third and sixth. Each call stores
 * the new count before matching, so every visit is counted even when no event goes out.
 */
package app.ads

import com.facebook.appevents.AppEventsLogger
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get
import com.melvitix.tools.utils.DataStoreUtils.set

/**
 * Report website visit events
 */
suspend fun reportVisitWebsite() {
    BaseApplication.context?.let {
        val dataStore = it.dataStore
        val current = dataStore.get(AnalyticsTracker.openUrlCount) ?: 0
        dataStore.set(AnalyticsTracker.openUrlCount, current + 1)
        // Example: a stored 5 becomes 6 and selects VISIT_WEBSITE_6, while 2, 4, 5 and any count
        // above 6 select NO and send nothing.
        val pair = when (current + 1) {
            1 -> Pair(AnalyticsEvent.VISIT_WEBSITE_1, EventType.VISIT_WEBSITE_1)
            3 -> Pair(AnalyticsEvent.VISIT_WEBSITE_3, EventType.VISIT_WEBSITE_3)
            6 -> Pair(AnalyticsEvent.VISIT_WEBSITE_6, EventType.VISIT_WEBSITE_6)
            else -> Pair(AnalyticsEvent.NO, EventType.NO)
        }
        if (AnalyticsEvent.NO != pair.first) {
            AnalyticsTracker.logEvent(pair.first, null)
            AnalyticsLogger.logEvent(pair.second, null)
            BaseApplication.context?.let { context ->
                AppEventsLogger.newLogger(context).logEvent(pair.first.eventName)
            }
        }
    }
}
