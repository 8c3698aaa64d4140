/*
 * Counts full-screen ad shows in the app's DataStore and reports the milestones 4 through 10. Each
 * call reads the stored count and writes it back plus one. It then maps the new count to an event
 * pair and, unless that is NO, sends it to AnalyticsTracker, AnalyticsLogger and the
 * AppEventsLogger.
 */
package app.ads

import com.facebook.appevents.AppEventsLogger
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get
import com.melvitix.tools.utils.DataStoreUtils.set

/**
 * Report full screen ad show events
 */
suspend fun reportAdScreenshow() {
    // With no application context, nothing is read, counted or sent.
    BaseApplication.context?.let {
        val dataStore = it.dataStore
        // A missing count starts at 0, so the first call stores 1.
        val current = dataStore.get(AnalyticsTracker.fullScreenAdShowCount) ?: 0
        dataStore.set(AnalyticsTracker.fullScreenAdShowCount, current + 1)
        // Example: a stored 3 becomes 4 and selects AD_SCREENSHOW_4, while counts 1 to 3 and above
        // 10 select NO.
        val pair = when (current + 1) {
            4 -> Pair(AnalyticsEvent.AD_SCREENSHOW_4, EventType.AD_SCREENSHOW_4)
            5 -> Pair(AnalyticsEvent.AD_SCREENSHOW_5, EventType.AD_SCREENSHOW_5)
            6 -> Pair(AnalyticsEvent.AD_SCREENSHOW_6, EventType.AD_SCREENSHOW_6)
            7 -> Pair(AnalyticsEvent.AD_SCREENSHOW_7, EventType.AD_SCREENSHOW_7)
            8 -> Pair(AnalyticsEvent.AD_SCREENSHOW_8, EventType.AD_SCREENSHOW_8)
            9 -> Pair(AnalyticsEvent.AD_SCREENSHOW_9, EventType.AD_SCREENSHOW_9)
            10 -> Pair(AnalyticsEvent.AD_SCREENSHOW_10, EventType.AD_SCREENSHOW_10)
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
