/*
 * Chooses and applies the ad configuration at startup, and passes Remote Config fetch results on
 * to a coroutine task. initAdSdk first starts the ad SDKs. In debug builds it then applies
 * AdManager.defaultConfig. Otherwise it parses the Firebase Remote Config value into a
 * RemoteAdConfig, picks its old or new branch by comparing coldStartSum with coldStander, tags
 * analytics and Adjust with the chosen customType, and hands the branch to AdManager. coldStartSum
 * is shared state that should hold the current count before initAdSdk runs, because the branch
 * choice reads it. buildConfigDump is a read-only text view of every Remote Config key, and
 * onRemoteConfigResult only logs and dispatches to the main thread.
 */
package app.ads

import ads.AdManager
import advertising.AdTimings
import advertising.SdkInitTask
import config.AppFlags
import android.content.Context
import com.adjust.sdk.Adjust
import com.anythink.core.api.ATSDK
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.log
import com.melvitix.tools.utils.preferences
import com.zw.common.RemoteAdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * As a Kotlin object there is one instance per process, so coldStartSum, configJson and ioScope
 * are shared by every caller.
 */
object RemoteConfigManager {

    private const val TAG = "firebase_config"

    /**
     * With replay = 1 a new collector first receives the most recent emitted value, if there is
     * one, and tryEmit always succeeds while no collector is attached, replacing the value kept
     * before.
     */
    val ioScope = MutableSharedFlow<Any?>(replay = 1)
    /**
     * The cold-start count, set by App at startup; compared against coldStander in initAdSdk.
     */
    var coldStartSum = 0
    /**
     * The preference key the cold-start count is stored under.
     */
    val coldStartKey = "coldStartSum".preferences.int
    var configJson = ""

    /**
     * Each key becomes a block of the form "[key]: value" followed by a blank line, so a non-empty
     * result ends with two newlines and no keys give an empty string.
     */
    fun buildConfigDump(): String {
        return buildString {
            with(FirebaseRemoteConfig.getInstance()) {
                // The keys of the default and the activated config, each once.
                val buffer = all

                // Lines come out in HashMap iteration order, not sorted. Each value is read again
                // through getString(key) rather than taken from buffer.
                buffer.keys.forEach { key ->
                    append("[$key]: ").append(FirebaseRemoteConfig.getInstance().getString(key)).append("\n\n")
                }
            }
        }
    }

    /**
     * source is only logged. The ad SDKs are started before the debug branch, so they start in
     * debug builds too. When BaseApplication.context is null the SDK start is skipped, but the
     * config is still chosen and applied.
     */
    fun initAdSdk(source: String) {
        log(TAG, "start init ad sdk, from = $source")

        // debug only feeds the network log flag; the debug check below reads AppFlags.isDebug
        // again.
        val debug = AppFlags.isDebug
        val ctx = BaseApplication.context
        if (ctx != null) {
            // SdkInitTask runs on the IO dispatcher in its own new scope, so it proceeds alongside
            // ATSDK.init below and this method does not wait for it.
            CoroutineScope(Dispatchers.IO).launch(block = SdkInitTask(ctx, null))
            ATSDK.setNetworkLogDebug(debug)
            ATSDK.init(ctx, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")
            // Stamped after ATSDK.init returns, so the time marks the end of the synchronous TopOn
            // init call, not the end of the IO task.
            AdTimings.sdkInitTime = System.currentTimeMillis()
        }

        // Debug builds never read Remote Config: they apply the default config, send the fixed tag
        // "Default" to both analytics and Adjust, and return.
        if (AppFlags.isDebug) {
            AdManager.applyConfig(AdManager.defaultConfig)
            AnalyticsTracker.setUserProperty("custom_type", "Default")
            Adjust.addGlobalCallbackParameter("custom_type", "Default")
            return
        }

        // Fall back to the bundled ad config when the remote value is blank.
        val remoteJson = FirebaseRemoteConfig.getInstance().getString("GLB_Conf_1_2_7")
            .let { json ->
                if (json.isBlank())
                    """{"coldStander":0,"newConfig":{"customType":"LocalConf","maxClickLimit":50,"maxShowLimit":50,"pools":[{"enabled":1,"format":"splash","name":"PoolOPN","units":[{"enabled":0,"eventTiming":0,"format":"splash","id":"YOUR_ADMOB_UNIT_ID_1","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobVD01OpenNew","platform":"admob","pool":"PoolOPN","revenues":[],"sort":1},{"enabled":1,"eventTiming":0,"format":"splash","id":"YOUR_TOPON_PLACEMENT_ID_1","isCopy":false,"isLoading":false,"loadCount":0,"name":"VD01OpenNew","platform":"top_on","pool":"PoolOPN","revenues":[],"sort":0}]},{"enabled":1,"format":"interstitial","name":"PoolINT","units":[{"enabled":0,"eventTiming":0,"format":"interstitial","id":"YOUR_ADMOB_UNIT_ID_2","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobVD01Int1New","platform":"admob","pool":"PoolINT","revenues":[],"sort":2},{"enabled":1,"eventTiming":0,"format":"interstitial","id":"YOUR_TOPON_PLACEMENT_ID_2","isCopy":false,"isLoading":false,"loadCount":0,"name":"VD01Int1New","platform":"top_on","pool":"PoolINT","revenues":[],"sort":0},{"enabled":1,"eventTiming":0,"format":"interstitial","id":"YOUR_TOPON_PLACEMENT_ID_3","isCopy":false,"isLoading":false,"loadCount":0,"name":"VD01Int2New","platform":"top_on","pool":"PoolINT","revenues":[],"sort":1}]},{"enabled":1,"format":"native","name":"PoolNAV","units":[{"enabled":1,"eventTiming":0,"format":"native","id":"YOUR_TOPON_PLACEMENT_ID_4","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponNav01New","platform":"top_on","pool":"PoolNAV","revenues":[],"sort":0},{"enabled":1,"eventTiming":0,"format":"native","id":"YOUR_TOPON_PLACEMENT_ID_5","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponNav02New","platform":"top_on","pool":"PoolNAV","revenues":[],"sort":1},{"enabled":0,"eventTiming":0,"format":"native","id":"YOUR_ADMOB_UNIT_ID_3","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobNavNew","platform":"admob","pool":"PoolNAV","revenues":[],"sort":3}]},{"enabled":0,"format":"banner","name":"PoolBAN","units":[{"enabled":1,"eventTiming":0,"format":"banner","id":"YOUR_TOPON_PLACEMENT_ID_6","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponBan01New","platform":"top_on","pool":"PoolBAN","revenues":[],"sort":0},{"enabled":1,"eventTiming":0,"format":"banner","id":"YOUR_TOPON_PLACEMENT_ID_7","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponBan02New","platform":"top_on","pool":"PoolBAN","revenues":[],"sort":1},{"enabled":0,"eventTiming":0,"format":"banner","id":"YOUR_ADMOB_UNIT_ID_4","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobBanNew","platform":"admob","pool":"PoolBAN","revenues":[],"sort":2}]}],"scenes":[{"enabled":1,"eventTiming":0,"intervalCount":0,"intervalExemptionCount":1,"intervalTime":0,"name":"Load_ColdStart","pools":["PoolOPN","PoolINT"],"waitingDuration":10000,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":0,"intervalExemptionCount":1,"intervalTime":0,"name":"Load_HotStart","pools":["PoolOPN","PoolINT"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":0,"intervalTime":30000,"name":"Int_bookmark_click","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":0,"intervalExemptionCount":1,"intervalTime":-1,"name":"Int_download_click","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":0,"intervalTime":30000,"name":"Int_tab_click","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Int_player_back","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Tab_browser","pools":["PoolNAV"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Tab_download","pools":["PoolNAV","PoolBAN"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Tab_media","pools":["PoolNAV","PoolBAN"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Download_Finishlabel","pools":["PoolNAV"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":0,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Download_Createlabel","pools":["PoolNAV"],"waitingDuration":0,"minWaitingDuration":0}]},"oldConfig":{"customType":"LocalConf","maxClickLimit":50,"maxShowLimit":50,"pools":[{"enabled":1,"format":"splash","name":"PoolOPN","units":[{"enabled":0,"eventTiming":0,"format":"splash","id":"YOUR_ADMOB_UNIT_ID_5","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobVD01OpenOld","platform":"admob","pool":"PoolOPN","revenues":[],"sort":1},{"enabled":1,"eventTiming":0,"format":"splash","id":"YOUR_TOPON_PLACEMENT_ID_8","isCopy":false,"isLoading":false,"loadCount":0,"name":"VD01OpenOld","platform":"top_on","pool":"PoolOPN","revenues":[],"sort":0}]},{"enabled":1,"format":"interstitial","name":"PoolINT","units":[{"enabled":0,"eventTiming":0,"format":"interstitial","id":"YOUR_ADMOB_UNIT_ID_6","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobVD01Int1Old","platform":"admob","pool":"PoolINT","revenues":[],"sort":2},{"enabled":1,"eventTiming":0,"format":"interstitial","id":"YOUR_TOPON_PLACEMENT_ID_9","isCopy":false,"isLoading":false,"loadCount":0,"name":"VD01Int1Old","platform":"top_on","pool":"PoolINT","revenues":[],"sort":0},{"enabled":1,"eventTiming":0,"format":"interstitial","id":"YOUR_TOPON_PLACEMENT_ID_10","isCopy":false,"isLoading":false,"loadCount":0,"name":"VD01Int2Old","platform":"top_on","pool":"PoolINT","revenues":[],"sort":1}]},{"enabled":1,"format":"native","name":"PoolNAV","units":[{"enabled":1,"eventTiming":0,"format":"native","id":"YOUR_TOPON_PLACEMENT_ID_11","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponNav01Old","platform":"top_on","pool":"PoolNAV","revenues":[],"sort":0},{"enabled":1,"eventTiming":0,"format":"native","id":"YOUR_TOPON_PLACEMENT_ID_12","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponNav02Old","platform":"top_on","pool":"PoolNAV","revenues":[],"sort":1},{"enabled":0,"eventTiming":0,"format":"native","id":"YOUR_ADMOB_UNIT_ID_7","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobNavOld","platform":"admob","pool":"PoolNAV","revenues":[],"sort":3}]},{"enabled":0,"format":"banner","name":"PoolBAN","units":[{"enabled":1,"eventTiming":0,"format":"banner","id":"YOUR_TOPON_PLACEMENT_ID_13","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponBan01Old","platform":"top_on","pool":"PoolBAN","revenues":[],"sort":0},{"enabled":1,"eventTiming":0,"format":"banner","id":"YOUR_TOPON_PLACEMENT_ID_14","isCopy":false,"isLoading":false,"loadCount":0,"name":"ToponBan02Old","platform":"top_on","pool":"PoolBAN","revenues":[],"sort":1},{"enabled":0,"eventTiming":0,"format":"banner","id":"YOUR_ADMOB_UNIT_ID_8","isCopy":false,"isLoading":false,"loadCount":0,"name":"AdmobBanOld","platform":"admob","pool":"PoolBAN","revenues":[],"sort":2}]}],"scenes":[{"enabled":1,"eventTiming":0,"intervalCount":0,"intervalExemptionCount":1,"intervalTime":0,"name":"Load_ColdStart","pools":["PoolOPN","PoolINT"],"waitingDuration":10000,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":0,"intervalExemptionCount":1,"intervalTime":0,"name":"Load_HotStart","pools":["PoolOPN","PoolINT"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":0,"intervalTime":30000,"name":"Int_bookmark_click","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":0,"intervalExemptionCount":1,"intervalTime":-1,"name":"Int_download_click","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":0,"intervalTime":30000,"name":"Int_tab_click","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":0,"intervalTime":30000,"name":"Int_player_back","pools":["PoolINT"],"waitingDuration":0,"minWaitingDuration":1000},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Tab_browser","pools":["PoolNAV"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Tab_download","pools":["PoolNAV","PoolBAN"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Tab_media","pools":["PoolNAV","PoolBAN"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":0,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Download_Finishlabel","pools":["PoolNAV"],"waitingDuration":0,"minWaitingDuration":0},{"enabled":1,"eventTiming":0,"intervalCount":-1,"intervalExemptionCount":1,"intervalTime":30000,"name":"Download_Createlabel","pools":["PoolNAV"],"waitingDuration":0,"minWaitingDuration":0}]}}"""
                else
                    json
            }

        // Any parse failure yields null and is only printed. Malformed JSON throws from Gson, and
        // a null result from fromJson fails the non-null cast, so both land in the catch. With a
        // null config nothing below runs: no tag is set and applyConfig is not called.
        val remoteConfig = try {
            val parsed: Any? = Gson().fromJson(remoteJson, object : TypeToken<RemoteAdConfig>() {}.type)
            parsed as RemoteAdConfig
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        remoteConfig?.let { cfg ->
            val adCfg = when {
                // oldConfig is picked only when coldStander is non-zero and the count is strictly
                // above it. With coldStander 3, a count of 4 picks oldConfig while a count of 3
                // picks newConfig. A coldStander of 0 always picks newConfig, which is the case
                // for the bundled fallback JSON.
                cfg.coldStander != 0 && coldStartSum > cfg.coldStander -> cfg.oldConfig
                else -> cfg.newConfig
            }
            log(TAG, "ad config = $adCfg")

            // The chosen branch may be absent from the parsed JSON. The tag then falls back to
            // "Default", and it is still sent before the null check below.
            val tag = adCfg?.customType ?: "Default"
            AnalyticsTracker.setUserProperty("custom_type", tag)
            Adjust.addGlobalCallbackParameter("custom_type", tag)

            // The recorded exception carries the whole JSON text that was parsed, remote or
            // fallback, so the report shows which input produced no branch.
            if (adCfg == null) {
                // A missing config is reported, not thrown.
                FirebaseCrashlytics.getInstance().recordException(NullPointerException("config: $remoteJson"))
            } else {
                AdManager.applyConfig(adCfg)
            }
        }
    }

    /**
     * context, success and elapsedMs are only passed through to RemoteConfigResultTask, and the
     * method returns right after launching it.
     */
    fun onRemoteConfigResult(
        context: Context,
        source: String,
        success: Boolean,
        elapsedMs: Long
    ) {
        log(TAG, "remote config result = $source")
        // Each call creates a fresh scope on the main dispatcher, so the task runs on the main
        // thread after this method has returned.
        CoroutineScope(Dispatchers.Main).launch(block = RemoteConfigResultTask(success, source, elapsedMs, context, null))
    }
}
