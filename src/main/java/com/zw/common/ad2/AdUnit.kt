/*
 * AdUnit describes one configured ad slot (pool, platform, format, id, sort, enabled) and carries
 * its loaded ad object and revenue data. load() picks an AdMob or TopOn request by platform and
 * format and hands the result to platform listeners built with this unit. Lifecycle hooks (onLoad,
 * onLoaded, onShowed, onClicked, onRevenue, onDismissed) fan out to every presenter in
 * AdManager.listeners, each through its own main-scope coroutine, while holding a lock on that
 * collection. show() only proceeds once ad is non-null and AdLimits allows it. It records the
 * scene that the show, click, revenue and dismiss hooks require. Show and click counts live in
 * shared AdLimits caches and are saved on the IO dispatcher.
 */
package com.zw.common.ad2

import app.ad.load.AdLimits
import app.ad.load.AdReloadCoroutine
import ads.AdLoadCallback
import ads.AdDismissCoroutine
import ads.AdLoadCoroutine
import ads.AdLoadedCoroutine
import ads.AdRevenueCoroutine
import ads.AdShowedCoroutine
import ads.AdPresenter
import ads.BannerAdListener
import app.ad.load.FullScreenAdLoadListener
import ads.NativeAdFailedListener
import ads.NativeAdLoadedListener
import app.ad.load.SaveClickCountCoroutine
import app.ad.load.SaveShowCountCoroutine
import ads.TopOnSplashAdListener
import ads.AdClickCoroutine
import ads.AdManager
import app.ad.load.AppOpenAdLoadListener
import events.AdLoadResultListener
import topon.TopOnBannerListener
import topon.TopOnInterstitialListener
import topon.TopOnNativeListener
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNative
import com.anythink.splashad.api.ATSplashAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.melvitix.tools.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Identity, toString and parceling cover only the seven constructor properties, so an unparceled
 * or compared unit carries none of the runtime fields declared in the body.
 */
@Keep
data class AdUnit(
    var pool: String?,
    var platform: String?,
    var format: String?,
    var name: String?,
    var id: String?,
    var sort: Int,
    var enabled: Int
) : Parcelable {
    /**
     * The platform ad object. load() returns early while it is non-null, and show() does nothing
     * until it is set.
     */
    var ad: Any? = null
    /**
     * Its runtime type (ATAdInfo or AdapterResponseInfo) selects how getRevenue and
     * getRevenueCurrency compute their results.
     */
    var adInfo: Any? = null
    var adValue: AdValue? = null
    /**
     * Pairs of currency and value. The 6 is only the initial capacity of the deque, not a size
     * limit.
     */
    val revenues = ArrayDeque<Pair<String?, Double>>(6)
    var scene: AdScene? = null
    /**
     * Incremented on every load call that passes the guards, before any platform branch is chosen.
     */
    var loadCount = 0
    /**
     * Stamped by onLoad with the wall-clock time and cleared to 0 by reset.
     */
    var eventTiming = 0L
    var eventUid: String? = null
    /**
     * Set to true at the start of a load; while it stays true, further load calls return
     * immediately.
     */
    var isLoading = false
    /**
     * True only on instances made by duplicate, which makes load refuse them, so a shown copy
     * never requests a new ad.
     */
    var isCopy = false
    /**
     * Cancelled before each new load request.
     */
    var loadingJob: Job? = null

    /**
     * 此方法用于创建一份[AdUnit]的备份。
     */
    private fun duplicate() = copy().also {
        it.ad = ad
        it.adInfo = adInfo
        it.adValue = adValue
        it.revenues.clear()
        it.revenues.addAll(revenues)
        it.scene = scene
        it.eventTiming = eventTiming
        it.eventUid = eventUid
        it.isCopy = true
    }

    /**
     * 获取广告的收益。
     *
     * @return 以[Double]类型表示的广告收益。
     * 如果[adInfo]是[ATAdInfo]实例，那么其值就是[ATAdInfo.getPublisherRevenue]的返回值。
     * 如果[adInfo]是[AdapterResponseInfo]实例，那么其值就是[revenues]的平均值，[revenues]为空时返回0。
     * 其他情况返回0。
     */
    fun getRevenue(): Double = when (val data = adInfo) {
        is ATAdInfo -> data.publisherRevenue
        is AdapterResponseInfo -> when {
            // Takes the plain average of all recorded values regardless of their currencies; for
            // example, (USD, 0.2) and (USD, 0.4) give 0.6 / 2 = 0.3, and getRevenueCurrency then
            // reports the last pair's currency.
            revenues.isNotEmpty() -> revenues.sumOf { it.second } / revenues.size
            else -> 0.0
        }
        else -> 0.0
    }

    /**
     * 获取广告收益的货币。
     *
     * @return 广告收益的货币，无法获取时返回字符串""。
     * 如果[adInfo]是[ATAdInfo]实例，那么其值就是[ATAdInfo.getCurrency]的返回值。
     * 如果[adInfo]是[AdapterResponseInfo]实例，那么其值就是[revenues]中最后一个收益所对应的货币。
     */
    fun getRevenueCurrency(): String = when (val data = adInfo) {
        is ATAdInfo -> data.currency
        is AdapterResponseInfo -> revenues.lastOrNull()?.first ?: ""
        else -> ""
    }

    /**
     * 异步加载广告。
     *
     * @param context [Context]。
     * @param onLoad  [AdLoadResultListener]，可为空值。
     */
    fun load(context: Context, onLoad: AdLoadResultListener? = null) {
        // Logged before the guards, so rejected calls also leave a trace.
        log("new ad2", "isLoading = $isLoading loadCount = $loadCount unit = $this")

        // An already loaded unit, a load in flight, a copy, or AdLimits.canShowAd() returning
        // false makes this a no-op, and onLoad is never invoked.
        if (ad != null || isLoading || isCopy || !AdLimits.canShowAd()) return

        loadingJob?.cancel()

        // Marked busy before any request starts, so a repeated call made while the request is
        // being set up hits the guard above.
        isLoading = true
        loadCount++
        val onLoadListener = AdLoadCallback(this, onLoad)

        // A platform or format string matching no branch makes no request, yet isLoading and
        // loadCount have already changed.
        when (platform) {
            "admob" -> when (format) {
                "banner" -> {
                    // Every branch calls onLoad before issuing its request, so presenters see the
                    // load event and eventTiming/eventUid mark the request start.
                    this.onLoad()

                    val displayMetrics = context.resources.displayMetrics
                    // Converts pixels to density-independent width, e.g. 1080 px at density 2.75
                    // gives 392.7, truncated to 392.
                    val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

                    // 竖屏内嵌自适应横幅的尺寸，高度无效时使用无效尺寸。
                    val adSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(context, adWidth)

                    val view = AdView(context).apply {
                        // A null id is sent as an empty string; the other AdMob branches do the
                        // same.
                        setAdUnitId(this@AdUnit.id ?: "")
                        setAdSize(adSize)
                        // The listener receives the view itself along with this unit and the
                        // shared callback.
                        setAdListener(BannerAdListener(this@AdUnit, onLoadListener, this))
                    }

                    view.loadAd(AdRequest.Builder().build())
                }
                "native" -> {
                    this.onLoad()

                    val builder = AdLoader.Builder(context, id ?: "")
                    builder.forNativeAd(NativeAdLoadedListener(this, onLoadListener))
                    builder.withAdListener(NativeAdFailedListener(this, onLoadListener))
                    // Default native options; nothing is customised.
                    builder.withNativeAdOptions(NativeAdOptions.Builder().build())

                    val adLoader = builder.build()
                    adLoader.loadAd(AdRequest.Builder().build())
                }
                "splash" -> {
                    this.onLoad()

                    val adUnitId = id ?: ""
                    val request = AdRequest.Builder().build()
                    // The listener gets the shared callback and this unit; the loaded app-open ad
                    // is delivered only through it.
                    val listener = AppOpenAdLoadListener(onLoadListener, this)
                    // AppOpenAd.load must be called on the main thread.
                    AppOpenAd.load(context, adUnitId, request, listener)
                }
                "interstitial" -> {
                    this.onLoad()

                    InterstitialAd.load(
                        context,
                        id ?: "",
                        AdRequest.Builder().build(),
                        FullScreenAdLoadListener(onLoadListener, this)
                    )
                }
            }
            "top_on" -> when (format) {
                "banner" -> {
                    this.onLoad()

                    val view = ATBannerView(context).apply {
                        // TopOn calls receive id unchanged, possibly null, unlike the AdMob
                        // branches, which substitute "".
                        setPlacementId(this@AdUnit.id)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // The listener is handed the banner view it belongs to, this unit and the
                        // shared callback.
                        setBannerAdListener(TopOnBannerListener(this, this@AdUnit, onLoadListener))
                    }

                    view.loadAd()
                }
                "native" -> {
                    this.onLoad()

                    val view = ATNative(context, id, null).apply {
                        setAdListener(TopOnNativeListener(this, this@AdUnit, onLoadListener))
                    }

                    view.makeAdRequest()
                }
                "splash" -> {
                    this.onLoad()

                    // also() returns the splash ad, so loadAd runs only after its listener is
                    // attached.
                    ATSplashAd(context, id, null).also {
                        it.setAdListener(TopOnSplashAdListener(it, this, onLoadListener))
                    }.loadAd()
                }
                "interstitial" -> {
                    this.onLoad()

                    // Same pattern as the splash branch: the listener is attached first, then
                    // load() is called on the same interstitial object.
                    ATInterstitial(context, id).also {
                        it.setAdListener(TopOnInterstitialListener(it, this, onLoadListener))
                    }.load()
                }
            }
        }
    }

    /**
     * Runs only when scene is set (by show); otherwise returns null and does nothing. After
     * loadClickCount(now), a cache of (t0, 3) on the same day becomes (t0, 4), a different day
     * yields (now, 1), and a null cache stays null.
     */
    internal fun onClicked() = scene?.let {
        val now = System.currentTimeMillis()
        AdLimits.loadClickCount(now)
        // 点击次数：同一周期内加一，否则从当前时间重新计数。
        AdLimits.clickCountCache =
            if (AdLimits.isSameDay(AdLimits.clickCountCache?.first ?: 0L, now)) {
                AdLimits.clickCountCache?.let { count -> Pair(count.first, count.second + 1) }
            } else if (AdLimits.clickCountCache != null) {
                Pair(now, 1)
            } else {
                null
            }
        CoroutineScope(Dispatchers.IO).launch(block = SaveClickCountCoroutine(2, null))

        // We need to synchronize the `iterator()` function.
        synchronized(AdManager.listeners) {
            log("new ad2", "unit = $this")
            // The lock is held during iteration; each presenter gets a separate MainScope
            // coroutine carrying this unit and the scene.
            AdManager.listeners.forEach { presenter ->
                MainScope().launch(block = AdClickCoroutine(presenter, this, it, null))
            }
        }
    }

    /**
     * Also scene-gated; after notifying presenters it launches a reload coroutine for this unit.
     */
    internal fun onDismissed() = scene?.let {
        // We need to synchronize the `iterator()` function.
        synchronized(AdManager.listeners) {
            log("new ad2", "unit = $this")
            AdManager.listeners.forEach { presenter ->
                MainScope().launch(block = AdDismissCoroutine(presenter, this, it, null))
            }
        }

        MainScope().launch(block = AdReloadCoroutine(this, null))
    }

    /**
     * Not gated on scene; each call produces a fresh UUID, so every load attempt carries a
     * distinct eventUid.
     */
    internal fun onLoad() {
        eventTiming = System.currentTimeMillis()
        eventUid = UUID.randomUUID().toString()

        // We need to synchronize the `iterator()` function.
        synchronized(AdManager.listeners) {
            log("new ad2", "unit = $this")
            AdManager.listeners.forEach { presenter ->
                MainScope().launch(block = AdLoadCoroutine(presenter, this, null))
            }
        }
    }

    /**
     * Not gated on scene, so presenters hear about loads made before any show.
     */
    internal fun onLoaded() {
        // We need to synchronize the `iterator()` function.
        synchronized(AdManager.listeners) {
            log("new ad2", "unit = $this ad = $ad")
            AdManager.listeners.forEach { presenter ->
                MainScope().launch(block = AdLoadedCoroutine(presenter, this, null))
            }
        }
    }

    /**
     * Only reported when scene is set, i.e. after show() has assigned one.
     */
    internal fun onRevenue() = scene?.let {
        // We need to synchronize the `iterator()` function.
        synchronized(AdManager.listeners) {
            log("new ad2", "unit = $this")
            AdManager.listeners.forEach { presenter ->
                MainScope().launch(block = AdRevenueCoroutine(presenter, this, it, null))
            }
        }
    }

    /**
     * Show counting follows the same rules as click counting in onClicked, using showCountCache
     * and its own save coroutine.
     */
    internal fun onShowed() = scene?.let {
        val now = System.currentTimeMillis()
        AdLimits.loadShowCount(now)
        // 展示次数：同一周期内加一，否则从当前时间重新计数。
        AdLimits.showCountCache =
            if (AdLimits.isSameDay(AdLimits.showCountCache?.first ?: 0L, now)) {
                AdLimits.showCountCache?.let { count -> Pair(count.first, count.second + 1) }
            } else if (AdLimits.showCountCache != null) {
                Pair(now, 1)
            } else {
                null
            }
        CoroutineScope(Dispatchers.IO).launch(block = SaveShowCountCoroutine(2, null))

        // We need to synchronize the `iterator()` function.
        synchronized(AdManager.listeners) {
            log("new ad2", "unit = $this")
            AdManager.listeners.forEach { presenter ->
                MainScope().launch(block = AdShowedCoroutine(presenter, this, it, null))
            }
        }
    }

    /**
     * 重设此[AdUnit]的一些状态。
     */
    fun reset() {
        // Clears loaded state and scene only; loadCount, isLoading, loadingJob and isCopy keep
        // their values.
        ad = null
        adInfo = null
        adValue = null
        revenues.clear()
        scene = null
        eventTiming = 0L
        eventUid = null
    }

    /**
     * @see [AdPresenter.show]
     */
    fun show(scene: AdScene, activity: FragmentActivity, viewGroup: ViewGroup? = null): Boolean {
        var isShowed = false

        // Without a loaded ad, or when AdLimits refuses, the method returns false and leaves scene
        // untouched.
        if (ad != null && AdLimits.canShowAd()) {
            // Set before presenting so that scene-gated hooks fired during the show can run.
            this.scene = scene

            when (format) {
                "native", "banner" -> {
                    // Embedded formats present a duplicate, which keeps the ad reference, then
                    // reset and reload every unit found in the same pool. A null pool is looked up
                    // as "", and an unknown pool skips the reload.
                    isShowed = AdPresenter.show(duplicate(), activity, viewGroup)

                    val adPool = AdManager.getPool(pool ?: "")
                    adPool?.units?.forEach {
                        it.reset()
                        it.load(activity, null)
                    }
                }
                else -> {
                    // Full-screen formats present this unit itself; if presenting fails, the unit
                    // clears its state and starts a fresh load.
                    isShowed = AdPresenter.show(this, activity, viewGroup)

                    if (isShowed.not()) {
                        reset()
                        load(activity, null)
                    }
                }
            }
        }

        log("new ad2", "isShowed = $isShowed isLoading = $isLoading loadCount = $loadCount unit = $this")

        return isShowed
    }

    /**
     * Excludes the runtime fields, so log lines never print ad objects or revenue data.
     */
    override fun toString() =
        "AdUnit(pool=$pool, platform=$platform, format=$format, " +
                "name=$name, id=$id, sort=$sort, enabled=$enabled)"

    /**
     * No file descriptors are written, so the flags value is 0.
     */
    override fun describeContents() = 0

    /**
     * Equality and hashCode use only the constructor properties. A copy from duplicate() equals the
     * unit it came from, and loaded state is ignored.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        else -> when (other) {
            !is AdUnit -> false
            else -> when {
                pool != other.pool -> false
                platform != other.platform -> false
                format != other.format -> false
                name != other.name -> false
                id != other.id -> false
                sort != other.sort -> false
                else -> enabled == other.enabled
            }
        }
    }

    /**
     * Mirrors equals over the same seven properties with the usual multiplier of 31. Null strings
     * contribute 0, so equal units always hash alike.
     */
    override fun hashCode(): Int {
        var result = pool?.hashCode() ?: 0
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + sort
        return 31 * result + enabled
    }

    /**
     * The write order must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pool)
        parcel.writeString(platform)
        parcel.writeString(format)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeInt(sort)
        parcel.writeInt(enabled)
    }

    companion object {
        /**
         * Exposed as a static field, which is how the Android Parcelable mechanism locates the
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdUnit> = object : Parcelable.Creator<AdUnit> {
            // Reads five strings and two ints in write order; every runtime field starts at its
            // default.
            override fun createFromParcel(parcel: Parcel) = AdUnit(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<AdUnit>(size)
        }
    }
}
