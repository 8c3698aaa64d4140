/*
 * Sets up the whole process once in init. It derives a China region flag from the network
 * operator, SIM and locale, counts cold starts and starts a remote config fetch guarded by a
 * timeout job. It then wires the downloader (Room database, download paths, Wi-Fi state, yt-dlp,
 * FFmpeg and aria2c), attribution, passcode locking and ads. The same object registers itself as
 * process lifecycle observer, activity and fragment callback and clipboard listener, so its later
 * methods run off those registrations. onStart/onStop track foreground state, and the last resumed
 * activity, held weakly, decides whether a hot-start splash ad opens.
 */
package com.zw.dl

import actions.DismissAction
import ads.AdManager
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.android.installreferrer.api.InstallReferrerClient
import com.arialyy.aria.core.Aria
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.bottomSheetDialog
import com.melvitix.tools.extended.bundle
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.NetworkUtils
import com.melvitix.tools.utils.TimeUtils
import com.melvitix.tools.utils.preferences
import com.melvitix.tools.utils.log
import com.yausername.aria2c.Aria2c
import com.yausername.ffmpeg.FFmpeg
import com.yausername.youtubedl_android.YoutubeDL
import com.zw.downloader.DownloadDatabase
import com.zw.downloader.DownloadPath
import app.webview.AppHolder
import app.webview.AppLifecycleObserver
import common.AppStartupTask
import data.DbClient
import downloads.DownloadManager
import downloads.NetworkStateCallback
import handlers.DownloadEventHandler
import holder.ContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.SdkCallback
import passcode.LockEnterHandler
import passcode.LockExitHandler
import passcode.LockManager
import passcode.PasscodeActivityCallbacks
import app.filter.PasscodeStore
import prefs.PreferenceUtil
import preload.PreloadTask
import referrer.InstallReferrerListener
import region.Region
import security.LockHelper
import startup.AdInitCallback
import startup.DownloadGuideInflater
import startup.DownloadGuideSetup
import startup.NetworkReadyTask
import startup.ResumeTask
import tasks.TaskRunner
import app.ads.AnalyticsEvent
import app.ads.AnalyticsLogger
import app.ads.AnalyticsTracker
import tracking.ConfigFetchCompleteListener
import tracking.ConfigTimeoutTask
import tracking.ConfigUpdateHandler
import tracking.InstallDayReportTask
import app.ads.RemoteConfigManager
import app.ads.UrlUtils
import ytdl.YtDlpUpdateTask
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.min

/**
 * Implements four callback interfaces so one instance can be registered in init for process,
 * activity and fragment events, sharing currentActivityRef and isInForeground between them.
 */
class App : BaseApplication(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks, BaseApplication.FragmentLifecycleCallbacks {

    /**
     * Replaced on every onActivityResumed and read in onStart; being weak, it can be null or
     * already cleared when read.
     */
    var currentActivityRef: WeakReference<Activity>? = null

    // App 是否在前台（onStart ~ onStop 之间为 true）
    var isInForeground = false

    // 首次插入媒体的标记
    val firstInsertMediaPref = "is_first_insert_media".preferences.boolean

    // 读取剪贴板内容时使用的 ClipboardManager
    val clipboardManager by lazy {
        // Created on first access, which is the addPrimaryClipChangedListener call near the end of
        // init unless readClipboardLink runs earlier.
        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    }

    // 监听剪贴板主剪贴变化
    val clipChangeListener = ClipboardManager.OnPrimaryClipChangedListener {
        // 剪贴板内容发生变化时，尝试读取一条 http/www 开头的链接
        readClipboardLink()
    }

    // 缓存上一次检测到的剪贴板文本，避免重复处理同一段内容
    var lastClipText: String? = null

    override fun init() {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val mcc = tm.networkOperator ?: ""
        val simCountry = tm.simCountryIso ?: ""
        val localCountry = Locale.getDefault().country ?: ""
        // Any one of the three signals is enough: a device locale of US with operator code "46001"
        // still gives true, because that code starts with "460".
        val isCn = localCountry.equals("CN", true) || mcc.startsWith("460") || simCountry.equals("CN", true)
        log("plmn = ${mcc}, simCountryIso = ${simCountry}, localCountry = ${localCountry}, isCn = ${isCn}")
        Region.isCn = isCn

        log("firebase_config", "start init firebase remote config")
        //记录冷启动次数，最大5，超过按5上报
        var coldStartSum = with(DataStoreUtils) { dataStore.sync }.get(RemoteConfigManager.coldStartKey) as Int? ?: 0
        // The prefix increment makes the stored and reported count include this launch, so a
        // stored 2 becomes 3.
        RemoteConfigManager.coldStartSum = ++coldStartSum
        with(DataStoreUtils) { dataStore.sync }.set(RemoteConfigManager.coldStartKey, coldStartSum)
        log("firebase_config","coldStartSum = $coldStartSum")
        // Only the reported value is capped; storage keeps the raw count, so a count of 8 is
        // reported as "5".
        val appLaunchSum = min(5, coldStartSum).toString()
        AnalyticsTracker.setUserProperty("app_launch_sum", appLaunchSum)
        Adjust.addGlobalCallbackParameter("app_launch_sum", appLaunchSum)

        // 拉取并激活远程配置，同时启动一个超时任务
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val startTime = System.currentTimeMillis()
        AnalyticsTracker.logEvent(AnalyticsEvent.REQUEST_CONFIG, null)
        // The timeout job and the completion listener both receive the same startTime, and the
        // listener also receives the job handle, so both sides of the race share one reference
        // point.
        val timeoutJob = CoroutineScope(Dispatchers.Main).launch(block = ConfigTimeoutTask(startTime, null, this))
        remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigFetchCompleteListener(startTime, timeoutJob, this))
        remoteConfig.addOnConfigUpdateListener(ConfigUpdateHandler(remoteConfig, 0))
        FirebaseInstallations.getInstance().id.addOnCompleteListener(SdkCallback(4))

        // fetchAndActivate completes asynchronously, so this read sees whatever values are already
        // active, or the blank fallback below, rather than the result of the fetch just started.
        var domains = FirebaseRemoteConfig.getInstance().getString("filter_hosts")
        if (domains.isBlank()) {
            domains = "[\"Instagram\",\"Facebook\",\"YouTube\"]"
        }
        log("filterHosts = $domains")
        var payload: List<String>? = null
        try {
            // A JSON array of strings is expected; malformed JSON is caught and leaves payload
            // null, so filterHosts becomes empty rather than the three default names.
            payload = Gson().fromJson(domains, object : TypeToken<List<String>>() {}.type)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        UrlUtils.filterHosts = payload ?: emptyList()
        Aria.init(this)

        val dataStore = with(DataStoreUtils) { dataStore }
        DownloadManager.dataStore = dataStore
        // A missing key reads as null and is applied as false, so downloads are not limited to
        // Wi-Fi by default.
        val onlyWifi = with(DataStoreUtils) { dataStore.sync }.get(DownloadManager.onlyWifiKey) as Boolean?
        DownloadManager.applyOnlyWifi(onlyWifi ?: false)
        DownloadManager.database = Room.databaseBuilder(this, DownloadDatabase::class.java, "downloader")
            .addMigrations(DownloadDatabase.MIGRATION)
            .build()

        // 能在公共下载目录下创建 Video 目录时使用公共下载目录，否则使用应用私有目录
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // mkdirs returns false when the folder already exists, so isDirectory covers later
        // launches; only when both fail does the app-specific external directory become the root.
        val rootDir = if (File(downloadsDir, "Video").let { it.mkdirs() || it.isDirectory }) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            getExternalFilesDir(null)
        }
        // StatFs records total and free bytes once at startup; a null root or a StatFs exception
        // leaves defaultPath null.
        DownloadManager.defaultPath = if (rootDir != null) {
            try {
                val fs = StatFs(rootDir.absolutePath)
                DownloadPath(rootDir.absolutePath, fs.totalBytes, fs.availableBytes)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // 第二个外部存储目录（SD 卡）
        val sdCardDir = getExternalFilesDirs(null)?.getOrNull(1)
        // Index 1 is the second entry of getExternalFilesDirs; getOrNull gives null when only one
        // volume is reported, and that path is then null too.
        DownloadManager.sdCardPath = if (sdCardDir != null) {
            try {
                val fs = StatFs(sdCardDir.absolutePath)
                DownloadPath(sdCardDir.absolutePath, fs.totalBytes, fs.availableBytes)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        val currentCapabilities = NetworkUtils.getNetworkCapabilities(this)
        // Only Wi-Fi transport counts, and no active network gives false; NetworkStateCallback is
        // registered right after to follow later changes.
        DownloadManager.isWifi = currentCapabilities != null &&
                currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        NetworkUtils.registerNetworkCallback(this, NetworkStateCallback())

        // All four native tools share one try block, so an exception from YoutubeDL init also
        // skips FFmpeg and Aria2c, and the update task is launched only after YoutubeDL init
        // returned.
        try {
            YoutubeDL.getInstance().init(this)
            CoroutineScope(Dispatchers.IO).launch(block = YtDlpUpdateTask(this, null))
            FFmpeg.getInstance().init(this)
            Aria2c.getInstance().init(this)
            log("YTDLP init success")
        } catch (e: Exception) {
            e.printStackTrace()
            log("YTDLP init " + e.message)
        }

        // A string resource passed to Adjust as the Facebook app id.
        val fbAppId = getString(2131952255)
        registerActivityLifecycleCallbacks(AnalyticsLogger)

        val appToken = "YOUR_ADJUST_APP_TOKEN" //app token
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)
        config.setLogLevel(LogLevel.WARN) //Log级别。意味着我们只会显示“WARN”以上的消息
        config.setFbAppId(fbAppId)
        Adjust.initSdk(config)

        // 安装来源尚未处理时，连接 Install Referrer 服务
        if (with(DataStoreUtils) { dataStore.sync }.get(AnalyticsLogger.referrerHandledKey) != true) {
            // The referrer connection is made on each start until the handled flag in the data
            // store reads true; the client is also stored on AnalyticsLogger.referrerClient.
            val client = InstallReferrerClient.newBuilder(this).build()
            AnalyticsLogger.referrerClient = client
            client.startConnection(InstallReferrerListener(this, false))
        }
        Adjust.getGoogleAdId(this, SdkCallback(3))
        // A null saved tag compares as empty; tagMatched is only set to true here and never reset
        // in this class.
        val savedTag = with(DataStoreUtils) { dataStore.sync }.get(AnalyticsLogger.savedTagKey) as String?
        if ((savedTag ?: "") == AnalyticsLogger.matchTag) {
            AnalyticsLogger.tagMatched = true
        }

        AppHolder.app = this
        AppHolder.preferences = PreferenceUtil(getSharedPreferences("pref_app", MODE_PRIVATE))
        AppHolder.dbClient = DbClient(this)
        ContextHolder.context = this
        TaskRunner.execute(PreloadTask(1, null))
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        TaskRunner.schedule(AppStartupTask(1, null))

        // Shares the "pref_app" file with AppHolder.preferences above.
        LockManager.store = PasscodeStore(getSharedPreferences("pref_app", MODE_PRIVATE))
        LockManager.helper = LockHelper(this)
        registerActivityLifecycleCallbacks(PasscodeActivityCallbacks())
        com.facebook.appevents.AppHooks.enterLock = LockEnterHandler
        com.facebook.appevents.AppHooks.exitLock = LockExitHandler

        // A fresh flag, starting false, handed with this App to the ad init callback.
        val adInitFlag = java.util.concurrent.atomic.AtomicBoolean()
        AdManager.init(AdInitCallback(adInitFlag, this))

        // These registrations are what make onStart/onStop, the activity hooks and the fragment
        // hooks below run; activity callbacks fire in registration order, so AnalyticsLogger and
        // PasscodeActivityCallbacks see each event before this object.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(this)
        registerFragmentLifecycleCallbacks(this)

        clipboardManager.addPrimaryClipChangedListener(clipChangeListener)
        DownloadManager.listener = DownloadEventHandler(this, 1)

        val networkCapabilities = NetworkUtils.getNetworkCapabilities(applicationContext)
        if (networkCapabilities != null) {
            // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular transport is
            // labelled "wifi".
            val networkType = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            }
            AnalyticsTracker.networkType = networkType
            AnalyticsTracker.setUserProperty("network_type", networkType)
            val enabled = NetworkUtils.isEnabled(networkCapabilities)
            AnalyticsTracker.setUserProperty("network_enabled", enabled.toString())
            if (enabled) {
                CoroutineScope(Dispatchers.IO).launch(block = NetworkReadyTask(2, null))
            }
        }

        var firstInstallTime = 0L
        try {
            // If this lookup throws, firstInstallTime stays 0 and neither install-time property is
            // set, while installDay below is still computed from 0.
            firstInstallTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
            val installDate = TimeUtils.longToString(firstInstallTime, "yyyy-MM-dd HH:mm:ss")
            AnalyticsTracker.setUserProperty("first_install_time", firstInstallTime.toString())
            AnalyticsTracker.setUserProperty("first_install_time_date", installDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val now = System.currentTimeMillis()
        val startDate = TimeUtils.longToString(now, "yyyy-MM-dd HH:mm:ss")
        AnalyticsTracker.setUserProperty("app_start_time", now.toString())
        AnalyticsTracker.setUserProperty("app_start_time_date", startDate)
        AnalyticsTracker.setUserProperty("only_wifi_switch", DownloadManager.onlyWifi.toString())

        val launchSumKey = "app_launch_sum".preferences.int
        // A missing counter reads as 1 and the next value is stored, e.g. the first launch reports
        // "1" and stores 2. This sets the same "app_launch_sum" property as earlier in init, capped
        // at 5 as there.
        val launchSum = with(DataStoreUtils) { dataStore.sync }.get(launchSumKey) as Int? ?: 1
        AnalyticsTracker.setUserProperty("app_launch_sum", min(5, launchSum).toString())
        with(DataStoreUtils) { dataStore.sync }.set(launchSumKey, launchSum + 1)

        // 安装天数，当前时间早于安装时间时取负
        var installDay = TimeUtils.daysBetween(firstInstallTime, now) + 1
        // The +1 turns a daysBetween result of 0 into day 1; a value above 1 marks the user "old"
        // below, while 1 or any negated value counts as "new".
        if (now < firstInstallTime) {
            installDay = -installDay
        }
        CoroutineScope(Dispatchers.IO).launch(block = InstallDayReportTask(installDay, null))
        val userType = if (installDay > 1) "old" else "new"
        AnalyticsTracker.setUserProperty("install_day", installDay.toString())
        AnalyticsTracker.setUserProperty("is_new_user", userType)

        val completedCountKey = "downloadCompletedCount".preferences.int
        // A missing counter is reported as "0".
        val completedCount = with(DataStoreUtils) { dataStore.sync }.get(completedCountKey) as Int?
        AnalyticsTracker.setUserProperty("file_num", (completedCount ?: 0).toString())
    }

    /**
     * Runs when the process comes to the foreground. A splash ad starts only when the last resumed
     * activity is a BaseActivity other than the launcher or splash screens, ActivityUtils.exist
     * reports MainActivity, and AdManager allows the Load_HotStart scene. The intent is started
     * from ActivityUtils.currentActivity, not from currentActivityRef, and nothing happens if that
     * is null.
     */
    override fun onStart(owner: LifecycleOwner) {
        log("onStart")
        isInForeground = true

        val activity = currentActivityRef?.get()
        // Leaving out SplashAdActivity stops a return to the splash screen from opening a second
        // splash over it.
        val isTargetActivity = activity is BaseActivity<*> &&
                                    activity !is LauncherActivity &&
                                    activity !is SplashAdActivity

        if (isTargetActivity && ActivityUtils.exist(MainActivity::class.java)) {
            if (AdManager.shouldShow("Load_HotStart")) {
                val extras = bundle("sceneName" to "Load_HotStart")
                val currentActivity = ActivityUtils.currentActivity
                if (currentActivity != null) {
                    val intent = Intent(currentActivity, SplashAdActivity::class.java)
                    intent.putExtras(extras)
                    currentActivity.startActivity(intent)
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        log("onStop")
        isInForeground = false
        // Uses the same scene name that onStart passes to shouldShow, so the background transition
        // precedes the next foreground check.
        AdManager.prepare("Load_HotStart")
    }

    //region readClipboardLink
    // 读取剪贴板中的文本，若为新的 http/www 开头的链接则返回该链接，否则返回 null
    fun readClipboardLink(): String? {
        // 默认没有可用链接
        var link: String? = null

        // 1. 先检查剪贴板中是否存在主剪贴（primary clip）
        val textUrl = if (clipboardManager.hasPrimaryClip()) {
            // 2. 取出当前剪贴的主剪贴
            val clipData = clipboardManager.primaryClip
            // 3. 确保有有效数据并且至少包含一条剪贴
            if (clipData != null && clipData.itemCount > 0) {
                // Only the first clip item is read; an item without text gives null through the
                // safe calls.
                clipData.getItemAt(0)?.text?.toString()
            } else {
                null
            }
        } else {
            // 剪贴板没有可用文本
            null
        }

        // 只有在剪贴内容不为空 且 不为空白 且 与上次不同 时，才认为是有新数据
        if (textUrl != null && !textUrl.isBlank() && lastClipText != textUrl) {
            // 记录当前剪贴为 lastClipText，后续对比使用
            lastClipText = textUrl
            log("primaryClipText = $textUrl")

            // 跳过上次已处理的链接，并判断是否为支持的链接（URL 必须是 http 开头或 www 开头）
            if (lastClipText != AppHolder.lastUpdateMediaUrl && ((lastClipText
                    ?.startsWith("http") == true) || (lastClipText
                    ?.startsWith("www.") == true))
            ) {
                // lastClipText was updated before this filter, so rejected text such as "hello" is
                // still remembered and is not checked again until different text is copied; a
                // "https" link passes the "http" prefix test.
                log("link = $textUrl")
                link = textUrl
            }
        }

        // Null means no new, supported link: empty clipboard, blank or repeated text, the last
        // media URL, or a non-link.
        return link
    }
    //endregion

    /**
     * 展示下载引导弹窗
     * @param activity 使用的 FragmentActivity
     * @param link 当前检测到的视频链接
     */
    fun showDownloadGuide(activity: FragmentActivity, link: String) {
        // The guide is shown only when the stored flag is exactly true; an unset key reads null
        // and returns early.
        val showGuide = with(DataStoreUtils) { activity.dataStore.sync }
            .get("is_show_download_guide".preferences.boolean) as Boolean?
        if (showGuide != true) {
            return
        }
        // Set before the sheet is shown; DismissAction receives this App for the dismiss step.
        isDownloadGuideShowing = true
        bottomSheetDialog(DownloadGuideInflater, DownloadGuideSetup(link, 0)).setOnDismiss(DismissAction(this, 8))
            .show(activity.supportFragmentManager)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Uses localClassName, the activity name relative to the app package.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(AnalyticsEvent.ACTIVITY_CREATED, bundle("name" to (activity.localClassName)))
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Updated for every activity, including launcher and splash, which onStart filters out
        // afterwards.
        currentActivityRef = WeakReference(activity)

        val isTargetActivity = activity is BaseActivity<*> &&
                activity !is LauncherActivity &&
                activity !is SplashAdActivity

        // ResumeTask runs in the activity's lifecycleScope, so it is cancelled when that activity
        // is destroyed.
        if (isTargetActivity) {
            (activity as LifecycleOwner).lifecycleScope.launch(block = ResumeTask(this@App, null))
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        AnalyticsTracker.logEvent(AnalyticsEvent.ACTIVITY_DESTROYED, bundle("name" to (activity.localClassName)))
    }

    /**
     * Fragments log the fully qualified class name, unlike the activity events, which use
     * localClassName.
     */
    override fun onFragmentCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent(AnalyticsEvent.FRAGMENT_CREATED, bundle("name" to (fragment.javaClass.name)))
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        AnalyticsTracker.logEvent(AnalyticsEvent.FRAGMENT_DESTROYED, bundle("name" to (fragment.javaClass.name)))
    }

    companion object {
        // 下载引导是否正在显示中
        @JvmField
        var isDownloadGuideShowing = false

        @JvmField
        var incomingUrl = ""
    }
}
