package app.ads

import androidx.core.os.bundleOf
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get

/**
 * Report how many URLs have been opened so far, with the open time
 */
suspend fun reportOpenUrlGrowth(openTime: Double) {
    BaseApplication.context?.let {
        val count = it.dataStore.get(AnalyticsTracker.openUrlCount) ?: 0
        AnalyticsTracker.logEvent(AnalyticsEvent.OPEN_URL_GROWTH, bundleOf("open_time" to openTime, "open_url_count" to count))
    }
}
