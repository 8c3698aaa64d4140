/*
 * Counts download tasks in the DataStore and reports the first and the third. Each call stores the
 * count plus one, maps the new value to an event pair and, unless it is NO, sends it to the three
 * loggers.
 */
package app.ads

import com.facebook.appevents.AppEventsLogger
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get
import com.melvitix.tools.utils.DataStoreUtils.set

/**
 * Report download creation event
 */
suspend fun reportCreateDownload() {
    BaseApplication.context?.let {
        val dataStore = it.dataStore
        val current = dataStore.get(AnalyticsTracker.addDownloadTask) ?: 0
        dataStore.set(AnalyticsTracker.addDownloadTask, current + 1)
        // Example: no stored value gives 1 and CREATE_DOWNLOAD_1, while a stored 1 gives 2, which
        // selects NO and sends nothing.
        val pair = when (current + 1) {
            1 -> Pair(AnalyticsEvent.CREATE_DOWNLOAD_1, EventType.CREATE_DOWNLOAD_1)
            3 -> Pair(AnalyticsEvent.CREATE_DOWNLOAD_3, EventType.CREATE_DOWNLOAD_3)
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
