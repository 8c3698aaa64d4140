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
        val current = dataStore[AnalyticsTracker.addDownloadTask] ?: 0
        // The count is saved on every call, even when no event matches.
        dataStore[AnalyticsTracker.addDownloadTask] = current + 1
        // Only exact counts 1 and 3 send; every other count maps to NO, which sends nothing.
        val pair = when (current + 1) {
            1 -> Pair(EventKind.CREATE_DOWNLOAD_1, TrackingEvent.CREATE_DOWNLOAD_1)
            3 -> Pair(EventKind.CREATE_DOWNLOAD_3, TrackingEvent.CREATE_DOWNLOAD_3)
            else -> Pair(EventKind.NO, TrackingEvent.NO)
        }
        if (EventKind.NO != pair.first) {
            AnalyticsTracker.logEvent(pair.first, null)
            EventLogger.logEvent(pair.second, null)
            BaseApplication.context?.let { context ->
                AppEventsLogger.newLogger(context).logEvent(pair.first.eventName)
            }
        }
    }
}
