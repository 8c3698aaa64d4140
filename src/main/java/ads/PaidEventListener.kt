package ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.zw.common.ad2.AdUnit

/**
 * Keeps an AdMob paid event in [unit] (the last six, whose mean is the unit's revenue) and
 * reports it.
 */
class PaidEventListener(val unit: AdUnit) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        unit.adValue = adValue
        if (unit.revenues.size >= 6) unit.revenues.removeFirst()
        unit.revenues.addLast(adValue.currencyCode to adValue.valueMicros / 1_000_000.0)
        unit.onRevenue()
    }
}
