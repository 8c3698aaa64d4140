// TEMP (the analytics helper owns app.ads.AnalyticsTracker): only what RemoteConfigManager calls.
package app.ads

object AnalyticsTracker {
    fun setUserProperty(name: String?, value: String) {}
}
