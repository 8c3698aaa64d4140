/*
 * Sends a one-off event when a URL's root domain is in a fixed list. The stored flag is read
 * first, and a match reports to Firebase, AnalyticsLogger and the Facebook app events logger. The
 * flag is then stored as false, so later matches send nothing.
 */
package app.ads

import com.facebook.appevents.AppEventsLogger
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.preferences

class SpecialUrlChecker(private val initialUrl: String) {

    suspend fun check() {
        val isSendSpecialUrl = "is_send_special_url".preferences.boolean

        // Without an application context nothing is checked or sent.
        BaseApplication.context?.let { context ->
            if (with(DataStoreUtils) { context.dataStore.get(isSendSpecialUrl) } != false) {
                val domains = arrayOf(
                    "pussyboy", "xhamster", "xhpanda", "xnxx2", "eporner", "xhamster1",
                    "xxx18", "xxx", "xxxbp", "xhopen", "sexallarab", "tnaflix", "dachicky",
                    "xnxx", "pornhub", "sexvid", "redtube", "pornone", "teenxy", "xvideos",
                    "noodlemagazine", "youjizz", "xnxx-arabic", "ukxh", "txnhh"
                ).asList()
                val rootDomain = UrlUtils.getRootDomain(initialUrl)
                if (rootDomain != null && domains.contains(rootDomain)) {
                    val lastSource = AnalyticsTracker.lastSource
                    AnalyticsTracker.logEvent(AnalyticsEvent.VISIT_WEBSITE_H_1, null)
                    AnalyticsLogger.logEvent(EventType.VISIT_WEBSITE_H_1, null)
                    BaseApplication.context?.let { AppEventsLogger.newLogger(it).logEvent("visit_website_h_1") }
                    with(DataStoreUtils) { context.dataStore.set(isSendSpecialUrl, false) }
                }
            }
        }
    }


}
