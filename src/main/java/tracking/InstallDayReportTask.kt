package tracking

import androidx.core.os.bundleOf
import app.ads.AnalyticsEvent
import app.ads.AnalyticsTracker
import com.adjust.sdk.Adjust
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get
import com.melvitix.tools.utils.DataStoreUtils.set
import com.melvitix.tools.utils.preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reports the install day (day 1 = the install day) once per day: the last day reported is kept
 * in DataStore, and a launch on the same day sends nothing. Adjust gets the day on every launch.
 */
class InstallDayReportTask(val installDay: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Adjust.addGlobalCallbackParameter("install_day", installDay.toString())
        val dataStore = BaseApplication.context?.dataStore ?: return
        val reportedKey = "reported_install_day".preferences.int
        if (dataStore.get(reportedKey) != installDay) {
            AnalyticsTracker.logEvent(AnalyticsEvent.INSTALL_DAY, bundleOf("install_day" to installDay))
            dataStore.set(reportedKey, installDay)
        }
    }
}
