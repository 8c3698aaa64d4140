/*
 * Adds each revenue amount to a running total kept in the DataStore and reports every threshold
 * the total has reached, from 0.03 up to 1. Each threshold has its own boolean flag, named after
 * its event, so a threshold that is still passed on later calls is not sent again.
 */
package app.ads

import com.facebook.appevents.AppEventsLogger
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.get
import com.melvitix.tools.utils.DataStoreUtils.set
import com.melvitix.tools.utils.preferences

/**
 * Report revenue growth events
 * @param valueProfit Instantaneous revenue
 */
suspend fun reportRevenueGrowth(valueProfit: Double) {
    BaseApplication.context?.let {
        // The running total is kept under this key, and it is read and rewritten on every call
        // without being reset here.
        val CURRENT_REVENUE = "last_revenue".preferences.any<Double>()
        val dataStore = it.dataStore
        val lastRevenue = dataStore.get(CURRENT_REVENUE) ?: 0.0
        val dayRevenue = lastRevenue + valueProfit
        val events = mutableListOf<Pair<AnalyticsEvent, EventType>>()
        // The checks add up rather than exclude each other: a total of 0.09 adds the 0.03, 0.05
        // and 0.08 pairs.
        if (dayRevenue >= 0.03) events.add(
            AnalyticsEvent.VALUE_0_03 to EventType.VALUE_0_03
        )
        if (dayRevenue >= 0.05) events.add(
            AnalyticsEvent.VALUE_0_05 to EventType.VALUE_0_05
        )
        if (dayRevenue >= 0.08) events.add(
            AnalyticsEvent.VALUE_0_08 to EventType.VALUE_0_08
        )
        if (dayRevenue >= 0.10) events.add(
            AnalyticsEvent.VALUE_0_1 to EventType.VALUE_0_1
        )
        if (dayRevenue >= 0.20) events.add(
            AnalyticsEvent.VALUE_0_2 to EventType.VALUE_0_2
        )
        if (dayRevenue >= 0.40) events.add(
            AnalyticsEvent.VALUE_0_4 to EventType.VALUE_0_4
        )
        if (dayRevenue >= 0.60) events.add(
            AnalyticsEvent.VALUE_0_6 to EventType.VALUE_0_6
        )
        if (dayRevenue >= 0.80) events.add(
            AnalyticsEvent.VALUE_0_8 to EventType.VALUE_0_8
        )
        if (dayRevenue >= 1) events.add(AnalyticsEvent.VALUE_1_0 to EventType.VALUE_1_0)
        // The total is stored before any sending, so it grows even on calls that reach no new
        // threshold.
        dataStore.set(CURRENT_REVENUE, dayRevenue)
        events.forEach {
            // Each threshold event is sent only once; its flag is cleared afterwards
            val key = (it.first.eventName + "_key").preferences.boolean
            // A missing flag counts as true, so a threshold reached for the first time is sent
            // now.
            if (dataStore.get(key) ?: true) {
                AnalyticsTracker.logEvent(it.first, null)
                AnalyticsLogger.logEvent(it.second, null)
                BaseApplication.context?.let { context ->
                    AppEventsLogger.newLogger(context).logEvent(it.first.eventName)
                }
                dataStore.set(key, false)
            }
        }
    }
}
