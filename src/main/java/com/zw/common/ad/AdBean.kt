/*
 * Holds one ad placement (scene, platform, format, unit, interval limits and a waiting duration)
 * and flattens it to and from an Android Parcel. A Parcel carries no field names, so writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order. Nested AdSceneBean
 * and AdUnitBean objects write themselves inline into the same parcel.
 */
package com.zw.common.ad

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdBean(
    var scene: AdSceneBean?,
    var platform: String?,
    var format: String?,
    var unit: AdUnitBean?,
    var intervalCount: Int = -1,
    var intervalTime: Long = -1,
    var waitingDuration: Long
) : Parcelable {

    override fun describeContents() = 0

    // Nullable nested beans are preceded by a presence flag: 0 for null, 1 otherwise.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        scene?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)

        writeString(platform)
        writeString(format)

        unit?.let {
            writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
        // Ints and longs are written as they are, so the -1 defaults come back as -1 after a round
        // trip.
        writeInt(intervalCount)
        writeLong(intervalTime)
        writeLong(waitingDuration)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<AdBean> = object : Parcelable.Creator<AdBean> {
            // Kotlin evaluates named arguments in the order written, so this list must follow the
            // write order; a flag of 0 skips the nested read.
            override fun createFromParcel(parcel: Parcel) = AdBean(
                scene = parcel.readInt().let { if (it == 0) null else AdSceneBean.CREATOR.createFromParcel(parcel) },
                platform = parcel.readString(),
                format = parcel.readString(),
                unit = parcel.readInt().let { if (it == 0) null else AdUnitBean.CREATOR.createFromParcel(parcel) },
                intervalCount = parcel.readInt(),
                intervalTime = parcel.readLong(),
                waitingDuration = parcel.readLong()
            )

            override fun newArray(size: Int): Array<AdBean?> = arrayOfNulls(size)
        }
    }
}
