/*
 * Sends the app's analytics events to Firebase Analytics, also logging them locally when
 * AppFlags.isDebug is set. logEvent stamps an AnalyticsEvent's dimension into the bundle and hands
 * off to logEventName, which does the Firebase call. logVisitWebsite reports one visit to both
 * Firebase and AnalyticsLogger, then starts a background report. logOpenTime starts three separate
 * background reports. lastSource is shared state: trackSearch writes it and SpecialUrlChecker
 * reads it.
 */
package app.ads

import android.os.Bundle

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import browser.EventHub
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.TimeUtils
import com.melvitix.tools.utils.preferences
import com.melvitix.tools.utils.log
import config.AppFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalyticsTracker {

    /**
     * Created on first use, so no Firebase call happens until an event or user property is sent.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }
    val openUrlCount = "open_url_count".preferences.int
    val addDownloadTask = "add_download_task".preferences.int
    val sendOpenGrowth = "is_send_open_growth".preferences.boolean
    val fullScreenAdShowCount = "full_screen_ad_show_count".preferences.int
    /**
     * Written by trackSearch and read by SpecialUrlChecker, from whatever thread calls them.
     */
    var lastSource = ""
    var lastTarget = ""
    var networkType = ""

    fun logEvent(name: AnalyticsEvent, bundle: Bundle?) {
        // With a null bundle the dimension is dropped and the event goes out with no parameters.
        bundle?.putString("event_dim", name.eventDim)
        logEventName(name.eventName, bundle)
    }

    fun logEventName(name: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(name, bundle)
        if (AppFlags.isDebug) {
            log("firebase_event", "eventName: $name, params: $bundle")
        }
    }

    fun logOpenTime(openTime: Double) {
        if (AppFlags.isDebug) {
            log(
                "firebase_event",
                "firstOpenTime: ${BaseApplication.firstOpenTime}, ${TimeUtils.longToString(BaseApplication.firstOpenTime)}"
            )
        }
        // Each report runs in its own unscoped coroutine on the Default dispatcher, so the three
        // run concurrently in no fixed order and are tied to no lifecycle.
        CoroutineScope(Dispatchers.Default).launch {
            reportRevenueGrowth(openTime)
        }

        CoroutineScope(Dispatchers.Default).launch {
            reportOpenUrlGrowth(openTime)
        }

        CoroutineScope(Dispatchers.Default).launch {
            reportFirstOpen(openTime)
        }


    }


    fun logVisitWebsite(url: String, source: String?, tabType: String?) {
        // A URL without a scheme has a null host, which toString turns into the text "null" in
        // both reports below.
        val uri = url.toUri()
        // The link is cut to its first 100 characters, while the host, source and tab type are
        // sent as given.
        logEvent(
            AnalyticsEvent.VISIT_WEBSITE,
            bundleOf(
                "website_name" to uri.host.toString(),
                "website_link" to url.take(100),
                "visit_source" to source,
                "tab_type" to tabType
            )
        )

        AnalyticsLogger.logEvent(
            EventType.VISIT_WEBSITE,
            mapOf("website_name" to uri.host.toString())
        )

        // Launched after both synchronous log calls, so it never delays them.
        CoroutineScope(Dispatchers.Default).launch {
            reportVisitWebsite()
        }
    }

    fun setUserProperty(name: String?, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    /**
     * Builds a fresh checker for each request and suspends until its check finishes.
     */
    suspend fun reportRequest(url: String) = SpecialUrlChecker(url).check()

    /**
     * A search or address sent from the search page: remembered as the last source and reported
     * as a visit to url from source, in the tab type now open (incognito or normal).
     */
    suspend fun trackSearch(url: String, source: String) {
        lastSource = source
        logVisitWebsite(url, source, if (EventHub.incognito) "incognito" else "normal")
    }
}
