/*
 * A Parcelable ad pool with a name, format, units and an Int enabled value; the companion holds
 * four pool-name constants.
 */
package com.zw.common.ad2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AdPool(
    var name: String?,
    var format: String?,
    var units: List<AdUnit>?,
    var enabled: Int,
) : Parcelable {

    companion object {
        const val POOL_OPN = "PoolOPN"
        const val POOL_INT = "PoolINT"
        const val POOL_BAN = "PoolBAN"
        const val POOL_NAV = "PoolNAV"
    }


}
