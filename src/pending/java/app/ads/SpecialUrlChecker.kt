package app.ads

import com.facebook.appevents.l_2
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.getPreferences

/**
 * Reports at most once, when the first URL checked has a root domain on the list below.
 */
class SpecialUrlChecker(private val initialUrl: String) {

    suspend fun check() {
        val isSendSpecialUrl = getPreferences("is_send_special_url").getBoolean()

        BaseApplication.context?.let { context ->
            if (DataStoreUtils.get(DataStoreUtils.getDataStore(context), isSendSpecialUrl) != false) {
                val domains = arrayOf(
                    "pussyboy", "xhamster", "xhpanda", "xnxx2", "eporner", "xhamster1",
                    "xxx18", "xxx", "xxxbp", "xhopen", "sexallarab", "tnaflix", "dachicky",
                    "xnxx", "pornhub", "sexvid", "redtube", "pornone", "teenxy", "xvideos",
                    "noodlemagazine", "youjizz", "xnxx-arabic", "ukxh", "txnhh"
                ).asList()
                val rootDomain = UrlUtils.getRootDomain(initialUrl)
                if (rootDomain != null && domains.contains(rootDomain)) {
                    val lastSource = AnalyticsTracker.lastSource
                    AnalyticsTracker.logEvent(EventKind.VISIT_WEBSITE_H_1, null)
                    EventLogger.log(TrackingEvent.VISIT_WEBSITE_H_1, null)
                    BaseApplication.context?.let { l_2(it, null).d(null, "visit_website_h_1") }
                    // Clearing the flag here stops all three events from firing again.
                    DataStoreUtils.set(DataStoreUtils.getDataStore(context), isSendSpecialUrl, false)
                }
            }
        }
    }


}
