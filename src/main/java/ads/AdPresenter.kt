package ads

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zw.common.ad2.AdUnit
import com.anythink.banner.api.ATBannerView
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.splashad.api.ATSplashAd
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import topon.TopOnBannerListener
import topon.TopOnInterstitialListener
import topon.TopOnNativeEventListener

/**
 * Shows the ad an [AdUnit] holds. Full-screen ads (app open, interstitial,
 * splash) are shown over [FragmentActivity]; a TopOn splash is drawn into the view group when one
 * is given. Banner and native ads replace the content of the view group. The ad's events are
 * pointed at the unit shown, so its counters and listeners hear them.
 */
object AdPresenter {

    /**
     * @return whether the show was started; false when the unit holds no ad that can be shown
     * there.
     */
    fun show(unit: AdUnit, activity: FragmentActivity, viewGroup: ViewGroup?): Boolean {
        return when (val ad = unit.ad) {
            is AppOpenAd -> {
                ad.fullScreenContentCallback = FullScreenAdCallback(unit)
                ad.onPaidEventListener = PaidEventListener(unit)
                ad.show(activity)
                true
            }
            is InterstitialAd -> {
                ad.fullScreenContentCallback = FullScreenAdCallback(unit)
                ad.onPaidEventListener = PaidEventListener(unit)
                ad.show(activity)
                true
            }
            is ATSplashAd -> {
                if (!ad.isAdReady) return false
                ad.setAdListener(TopOnSplashAdListener(ad, unit) {})
                ad.show(activity, viewGroup)
                true
            }
            is ATInterstitial -> {
                if (!ad.isAdReady) return false
                ad.setAdListener(TopOnInterstitialListener(ad, unit) {})
                ad.show(activity)
                true
            }
            is AdView -> {
                if (viewGroup == null) return false
                ad.adListener = BannerAdListener(unit, {}, ad)
                ad.onPaidEventListener = PaidEventListener(unit)
                (ad.parent as? ViewGroup)?.removeView(ad)
                viewGroup.removeAllViews()
                viewGroup.addView(ad)
                true
            }
            is NativeAd -> {
                if (viewGroup == null) return false
                ad.setOnPaidEventListener(PaidEventListener(unit))
                val adView = NativeAdView(activity)
                val headline = TextView(activity).apply { text = ad.headline }
                adView.addView(headline)
                adView.headlineView = headline
                adView.setNativeAd(ad)
                viewGroup.removeAllViews()
                viewGroup.addView(adView)
                true
            }
            is ATBannerView -> {
                if (viewGroup == null) return false
                ad.setBannerAdListener(TopOnBannerListener(ad, unit) {})
                (ad.parent as? ViewGroup)?.removeView(ad)
                viewGroup.removeAllViews()
                viewGroup.addView(ad)
                true
            }
            is com.anythink.nativead.api.NativeAd -> {
                if (viewGroup == null) return false
                ad.setNativeEventListener(TopOnNativeEventListener(unit))
                val adView = ATNativeAdView(activity)
                ad.renderAdContainer(adView, null)
                viewGroup.removeAllViews()
                viewGroup.addView(adView)
                true
            }
            else -> false
        }
    }
}
