/*
 * Pairs a name and an id for an ad unit and parcels both as nullable strings, which are read back
 * in the order they were written.
 */
package com.zw.common.ad

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdUnitBean(
    var name: String?,
    var id: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(name)
        writeString(id)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<AdUnitBean> = object : Parcelable.Creator<AdUnitBean> {
            // Reads name before id to match writeToParcel. AdBean reads this object inline after
            // its presence flag, so any field added here would shift the interval and duration
            // fields that follow.
            override fun createFromParcel(parcel: Parcel) = AdUnitBean(
                name = parcel.readString(),
                id = parcel.readString()
            )

            override fun newArray(size: Int): Array<AdUnitBean?> = arrayOfNulls(size)
        }
    }
}
