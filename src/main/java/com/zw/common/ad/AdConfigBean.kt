/*
 * Wraps a country label and a list of AdBean entries for passing through a Parcel, writing the
 * list as a count followed by each entry in order.
 */
package com.zw.common.ad

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdConfigBean(
    val country: String = "Global",
    val adData: List<AdBean> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(country)
        writeInt(adData.size)
        adData.forEach {
            it.writeToParcel(this,flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<AdConfigBean> = object : Parcelable.Creator<AdConfigBean> {
            // A null country is read back as "Global", and a count of 0 yields an empty list; each
            // element is read in sequence with AdBean's creator.
            override fun createFromParcel(parcel: Parcel) = AdConfigBean(
                country = parcel.readString() ?: "Global",
                adData = MutableList(parcel.readInt()) { AdBean.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<AdConfigBean?> = arrayOfNulls(size)
        }
    }
}
