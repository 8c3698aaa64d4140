package referrer

import android.content.Context
import android.net.Uri
import app.ads.AnalyticsLogger
import app.ads.AnalyticsTracker
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.log

/**
 * Reads the Play install referrer once: its utm_campaign is kept as the install tag and matched
 * against AnalyticsLogger.matchTag. A lost connection is retried once (retried = true).
 */
class InstallReferrerListener(val context: Context, val retried: Boolean) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = AnalyticsLogger.referrerClient ?: return
        log("install_referrer", "setup finished, code = $responseCode")
        val sync = with(DataStoreUtils) { context.dataStore.sync }
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val referrer = client.installReferrer.installReferrer ?: ""
                val tag = Uri.parse("?$referrer").getQueryParameter("utm_campaign") ?: ""
                log("install_referrer", "referrer = $referrer, tag = $tag")
                AnalyticsTracker.setUserProperty("install_tag", tag.take(36))
                sync.set(AnalyticsLogger.savedTagKey, tag)
                AnalyticsLogger.tagMatched = tag == AnalyticsLogger.matchTag
                sync.set(AnalyticsLogger.referrerHandledKey, true)
            }
            // The store will never give a referrer on this device; unavailable is tried on the next launch.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> sync.set(AnalyticsLogger.referrerHandledKey, true)
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
        log("install_referrer", "service disconnected, retried = $retried")
        if (!retried) {
            AnalyticsLogger.referrerClient?.startConnection(InstallReferrerListener(context, true))
        }
    }
}
