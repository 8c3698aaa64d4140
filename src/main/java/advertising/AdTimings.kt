package advertising

/**
 * When the ad SDKs were started (ms since the epoch); 0 until RemoteConfigManager.initAdSdk ran.
 */
object AdTimings {
    var sdkInitTime = 0L
}
