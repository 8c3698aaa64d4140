package app.ads

import android.os.Bundle

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.TimeUtils
import com.melvitix.tools.utils.getPreferences
import com.melvitix.tools.utils.log
import config.LightningView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalyticsTracker {

    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }
    private val openUrlCount = getPreferences("open_url_count").getInt()
    private val addDownloadTask = getPreferences("add_download_task").getInt()
    private val sendOpenGrowth = getPreferences("is_send_open_growth").getBoolean()
    private val fullScreenAdShowCount = getPreferences("full_screen_ad_show_count").getInt()
    var lastSource = ""
    var lastTarget = ""

    /**
     * The dimension is added only when a bundle is given; a null bundle logs the bare event name.
     */
    fun logEvent(name: EventKind, bundle: Bundle?) {
        bundle?.putString("event_dim", name.eventDim)
        logEventName(name.eventName, bundle)
    }

    fun logEventName(name: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(name, bundle)
        if (LightningView.log) {
            log("firebase_event", "eventName: $name, params: $bundle")
        }
    }

    /**
     * Each reporter gets its own scope on the default dispatcher, so none waits on another and
     * they finish in no fixed order.
     */
    fun logOpenTime(openTime: Double) {
        if (LightningView.log) {
            log(
                "firebase_event",
                "firstOpenTime: ${BaseApplication.firstOpenTime}, ${TimeUtils.longToString(BaseApplication.firstOpenTime)}"
            )
        }
        CoroutineScope(Dispatchers.Default).launch {
            RevenueGrowthReporter(openTime)
        }

        CoroutineScope(Dispatchers.Default).launch {
            OpenUrlGrowthReporter(openTime)
        }

        CoroutineScope(Dispatchers.Default).launch {
            FirstOpenReporter(openTime)
        }


    }


    fun logVisitWebsite(url: String, source: String?, tabType: String?) {
        val uri = url.toUri()
        // The link is cut to 100 characters, and a URL with no host logs the text "null" as
        // website_name.
        logEvent(
            EventKind.VISIT_WEBSITE,
            bundleOf(
                "website_name" to uri.host.toString(),
                "website_link" to url.take(100),
                "visit_source" to source,
                "tab_type" to tabType
            )
        )

        // Only the host goes to this logger; the link and source stay with the Firebase event.
        EventLogger.logWithParams(
            TrackingEvent.VISIT_WEBSITE,
            mapOf("website_name" to uri.host.toString())
        )

        // Not awaited: the visit is logged before this report runs.
        CoroutineScope(Dispatchers.Default).launch {
            VisitWebsiteReporter()
        }
    }

    fun setUserProperty(name: String?, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
