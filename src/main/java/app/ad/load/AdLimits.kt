/*
 * Enforces optional daily caps on ad shows and ad clicks. Both caps are read from
 * AdManager.adConfig once, when the object is initialised, and a negative value disables a cap.
 * Each counter is a (timestamp, count) pair cached in memory. It is reloaded from the preferences
 * DataStore only when the cached timestamp falls on a different calendar day from now. canShowAd
 * refreshes each enabled counter and then compares it with its cap.
 */
package app.ad.load

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ads.AdManager
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.preferences
import com.melvitix.tools.utils.log
import java.util.Calendar

object AdLimits {

    /**
     * Created on first use. Its value is null while BaseApplication.context is null.
     */
    @JvmField
    val dataStore = lazy(DataStoreProvider())

    @JvmField
    val showCountKey = "currentDayShowCountKey".preferences.any<Pair<Long, Int>>()

    @JvmField
    val clickCountKey = "currentDayClickCountKey".preferences.any<Pair<Long, Int>>()

    @JvmField
    val maxShowLimit: Int = AdManager.adConfig?.maxShowLimit ?: -1

    @JvmField
    val maxClickLimit: Int = AdManager.adConfig?.maxClickLimit ?: -1

    /**
     * Holds the timestamp whose day the count belongs to, and the count. It is null until the
     * first load.
     */
    @JvmField
    var showCountCache: Pair<Long, Int>? = null

    @JvmField
    var clickCountCache: Pair<Long, Int>? = null

    @JvmStatic
    fun canShowAd(): Boolean {
        // With both caps disabled, ads are always allowed. Otherwise passing one enabled cap is
        // enough. For example, 10 shows with a cap of 10, together with 1 click and a click cap of
        // 3, still returns true.
        if (maxShowLimit < 0 && maxClickLimit < 0) return true
        // 查询广告展示限制
        if (maxShowLimit >= 0) {
            val currentTime = System.currentTimeMillis()

            loadShowCount(currentTime)
            // The stored pair can be from an earlier day. For example, if it was saved yesterday
            // with count 7, the day test fails here and today's count is taken as 0.
            val currentDayShowCount = if (isSameDay(showCountCache?.first ?: 0L, currentTime)) {
                showCountCache
            } else {
                null
            }?.second ?: 0
            log("currentDayShowCount = $currentDayShowCount")
            if (currentDayShowCount < maxShowLimit) return true
        }
        // 查询广告点击限制
        if (maxClickLimit >= 0) {
            val currentTime = System.currentTimeMillis()

            loadClickCount(currentTime)
            val currentDayClickCount = if (isSameDay(clickCountCache?.first ?: 0L, currentTime)) {
                clickCountCache
            } else {
                null
            }?.second ?: 0
            log("currentDayShowCount = $currentDayClickCount")
            if (currentDayClickCount < maxClickLimit) return true
        }
        return false
    }

    @JvmStatic
    fun loadClickCount(currentTime: Long) {
        // Reloads only when the cache is null (timestamp 0) or from another day. The read is a
        // blocking sync of the DataStore. A missing store, a missing key or bad JSON all fall back
        // to (currentTime, 0).
        if (!isSameDay(clickCountCache?.first ?: 0L, currentTime)) {
            clickCountCache = dataStore.value
                ?.let { with(DataStoreUtils) { it.sync } }
                ?.let { it.get(clickCountKey.key) as String? }
                ?.let { json ->
                    try {
                        Gson().fromJson<Any?>(json, object : TypeToken<Pair<Long, Int>>() {}.type) as Pair<Long, Int>
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: Pair(currentTime, 0)
        }
    }

    @JvmStatic
    fun loadShowCount(currentTime: Long) {
        // Same reload rule as loadClickCount, applied to the show counter.
        if (!isSameDay(showCountCache?.first ?: 0L, currentTime)) {
            showCountCache = dataStore.value
                ?.let { with(DataStoreUtils) { it.sync } }
                ?.let { it.get(showCountKey.key) as String? }
                ?.let { json ->
                    try {
                        Gson().fromJson<Any?>(json, object : TypeToken<Pair<Long, Int>>() {}.type) as Pair<Long, Int>
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: Pair(currentTime, 0)
        }
    }

    @JvmStatic
    fun isSameDay(l1: Long, l2: Long): Boolean {
        // Both Calendars use the default time zone, so day boundaries follow the device's zone.
        val c1 = Calendar.getInstance().apply { timeInMillis = l1 }
        val c2 = Calendar.getInstance().apply { timeInMillis = l2 }
        return c1[Calendar.YEAR] == c2[Calendar.YEAR]
                && c1[Calendar.MONTH] == c2[Calendar.MONTH]
                && c1[Calendar.DAY_OF_MONTH] == c2[Calendar.DAY_OF_MONTH]
    }

}
