/*
 * Sends USER_RETURN_1 to the three loggers when the count passed in is at least 2, guarded by a
 * stored boolean that is set once the event has gone out.
 */
package app.ads

import com.facebook.appevents.AppEventsLogger
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get
import com.melvitix.tools.utils.DataStoreUtils.set

/**
 * Report user return event, only once
 * @param adTodayFullShow Count that must reach 2 before the event is sent
 */
suspend fun reportUserReturn(adTodayFullShow: Int) {
    BaseApplication.context?.let {
        val dataStore = it.dataStore
        val sentReturn = dataStore.get(AnalyticsTracker.sendOpenGrowth) ?: false
        // Example: a count of 1 sends nothing and leaves the flag unset, so a later call with 2
        // still sends.
        if (adTodayFullShow >= 2 && !sentReturn) {
            AnalyticsTracker.logEvent(AnalyticsEvent.USER_RETURN_1, null)
            AnalyticsLogger.logEvent(EventType.USER_RETURN_1, null)
            BaseApplication.context?.let { context ->
                AppEventsLogger.newLogger(context).logEvent("user_return_1")
            }
            dataStore.set(AnalyticsTracker.sendOpenGrowth, true)
        }
    }
}
