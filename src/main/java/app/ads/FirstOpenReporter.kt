/*
 * Logs the FIRST_OPEN_TIME event with the given open time and the app's first open time, then
 * stores a DataStore flag so that later calls log nothing once the flag reads true.
 */
package app.ads

import androidx.core.os.bundleOf
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get
import com.melvitix.tools.utils.DataStoreUtils.set
import com.melvitix.tools.utils.preferences

/**
 * Report the first open time with the open time, only once
 */
suspend fun reportFirstOpen(openTime: Double) {
    // With no application context, nothing is logged or stored.
    BaseApplication.context?.let {
        val sentKey = "is_send_first_open".preferences.boolean
        if (it.dataStore.get(sentKey) != true) {
            AnalyticsTracker.logEvent(
                AnalyticsEvent.FIRST_OPEN_TIME,
                bundleOf("open_time" to openTime, "first_open_time" to BaseApplication.firstOpenTime)
            )
            it.dataStore.set(sentKey, true)
        }
    }
}
