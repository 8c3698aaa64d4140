package com.facebook.appevents

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.ads.AnalyticsEvent
import app.ads.AnalyticsTracker
import app.ads.reportAdScreenshow
import app.ads.reportRevenueGrowth
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's own static holder (it is not Facebook code). App sets the passcode-lock hooks:
 * enterLock enters the locked state, exitLock leaves it. logAdClose to logSceneGo report the ad
 * events that AdEventRouter hears. openExternalLink routes the tabs' links.
 */
object AppHooks {
    private val WEB_SCHEMES = setOf("http", "https", "about", "data", "javascript", "file", "blob")

    /**
     * Routes a link a tab is about to open: a URL of another scheme (intent:, market:, mailto:,
     * tel:, an app's own) goes to the app that handles it, or, with none installed, an intent:
     * URL's browser_fallback_url loads in the tab. Returns true when handled here, false to let
     * the WebView load it.
     */
    @JvmStatic
    fun openExternalLink(activity: Activity, webView: WebView, url: String, headers: HashMap<String, String>): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme in WEB_SCHEMES) return false
        val intent = if (scheme == "intent") Intent.parseUri(url, Intent.URI_INTENT_SCHEME) else Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.getStringExtra("browser_fallback_url")?.let { webView.loadUrl(it, headers) }
        }
        return true
    }

    @JvmField
    var enterLock: (() -> Unit)? = null

    @JvmField
    var exitLock: (() -> Unit)? = null

    private fun adParams(unit: AdUnit?, scene: AdScene?) = bundleOf(
        "platform" to unit?.platform,
        "unit_id" to unit?.id,
        "format" to unit?.format,
        "scene" to scene?.name
    )

    /** An ad was closed. */
    @JvmStatic
    fun logAdClose(unit: AdUnit, scene: AdScene) {
        AnalyticsTracker.logEvent(AnalyticsEvent.AD_CLOSE, adParams(unit, scene))
    }

    /** An ad could not be shown. */
    @JvmStatic
    fun logAdFail(unit: AdUnit, scene: AdScene) {
        AnalyticsTracker.logEvent(AnalyticsEvent.AD_FAIL, adParams(unit, scene))
    }

    /** A shown ad reported an impression with its revenue, which is added to the revenue growth. */
    @JvmStatic
    fun logAdImpression(unit: AdUnit) {
        val revenue = unit.getRevenue()
        AnalyticsTracker.logEvent(
            AnalyticsEvent.AD_IMPRESSION,
            adParams(unit, unit.scene).apply {
                putDouble("value", revenue)
                putString("currency", unit.getRevenueCurrency())
            }
        )
        CoroutineScope(Dispatchers.Default).launch { reportRevenueGrowth(revenue) }
    }

    /** An ad was clicked. */
    @JvmStatic
    fun logAdClick(unit: AdUnit, scene: AdScene) {
        AnalyticsTracker.logEvent(AnalyticsEvent.AD_CLICK, adParams(unit, scene))
    }

    /** An ad was shown; a full-screen one also counts towards the AD_SCREENSHOW milestones. */
    @JvmStatic
    fun logAdShow(unit: AdUnit, scene: AdScene) {
        AnalyticsTracker.logEvent(AnalyticsEvent.AD_SHOW, adParams(unit, scene))
        if (unit.format == "splash" || unit.format == "interstitial") {
            CoroutineScope(Dispatchers.Default).launch { reportAdScreenshow() }
        }
    }

    /** The units of a scene are being loaded ahead of its show. */
    @JvmStatic
    fun logSceneGo(scene: AdScene) {
        AnalyticsTracker.logEvent(AnalyticsEvent.AD_SCENE_GO, adParams(null, scene))
    }
}
