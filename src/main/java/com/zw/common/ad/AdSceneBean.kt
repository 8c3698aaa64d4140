/*
 * Pairs a name and an id for an ad scene and parcels both as nullable strings, which are read back
 * in the order they were written.
 */
package com.zw.common.ad

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdSceneBean(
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
        val CREATOR: Parcelable.Creator<AdSceneBean> = object : Parcelable.Creator<AdSceneBean> {
            // Reads name before id to match writeToParcel. AdBean reads this object inline after
            // its presence flag, so any field added here would shift every later AdBean field.
            override fun createFromParcel(parcel: Parcel) = AdSceneBean(
                name = parcel.readString(),
                id = parcel.readString()
            )

            override fun newArray(size: Int): Array<AdSceneBean?> = arrayOfNulls(size)
        }
    }
}
