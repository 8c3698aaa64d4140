package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.installreferrer.api.InstallReferrerClient
import com.melvitix.tools.utils.log
import com.melvitix.tools.utils.preferences
import config.AppFlags

/**
 * The Adjust side of analytics (also called EventLogger): sends EventType events to Adjust, tells
 * Adjust when the app resumes and pauses, and holds the install-referrer state.
 */
object AnalyticsLogger : Application.ActivityLifecycleCallbacks {

    /** True once the install referrer has been read (or the store said it never will be). */
    val referrerHandledKey = "install_referrer_handled".preferences.boolean
    /** The utm_campaign of the install referrer. */
    val savedTagKey = "install_referrer_tag".preferences.string
    /** The campaign singled out by the app; its real value is not in the app's code. */
    const val matchTag = "YOUR_INSTALL_CAMPAIGN"
    var referrerClient: InstallReferrerClient? = null
    var tagMatched = false

    /** Null values are left out of the event's callback parameters. */
    @JvmStatic
    fun logEvent(event: EventType, params: Map<String, String?>?) {
        val adjustEvent = AdjustEvent(event.token)
        params?.forEach { (key, value) -> if (value != null) adjustEvent.addCallbackParameter(key, value) }
        Adjust.trackEvent(adjustEvent)
        if (AppFlags.isDebug) {
            log("adjust_event", "event: ${event.token}, params: $params")
        }
    }

    override fun onActivityResumed(activity: Activity) = Adjust.onResume()

    override fun onActivityPaused(activity: Activity) = Adjust.onPause()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
