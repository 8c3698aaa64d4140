/*
 * Holds one ad scene's settings (name, ad pool list, interval limits, waiting durations and an
 * enabled flag) and makes them Parcelable. writeToParcel writes the eight constructor fields in a
 * fixed order, and CREATOR reads them back positionally in that same order. Reordering either side
 * would silently swap the values.
 */
package com.zw.common.ad2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdScene(
    // 场景
    var name: String?,
    // 广告池
    var pools: List<String>?,
    var intervalExemptionCount: Int = -1,
    var intervalCount: Int = -1,
    var intervalTime: Long = -1,
    var waitingDuration: Long,
    var minWaitingDuration: Long,
    // 是否开启此场景
    var enabled: Int
): Parcelable {

    /**
     * Declared in the class body, so it is not written to the parcel and is not part of the
     * generated equals, hashCode or toString. It is lost on a parcel round trip.
     */
    var eventUid: String? = null
    var eventTiming: Long = 0

    companion object {

        const val SCENE_OPEN_APP_HOT = "Load_HotStart"

        const val SCENE_OPEN_APP_COLD = "Load_ColdStart"

        const val SCENE_BACK_PLAYER = "Int_player_back"

        const val SCENE_CLICK_TAB = "Int_tab_click"

        const val SCENE_CLICK_BOOKMARK = "Int_bookmark_click"

        const val SCENE_CLICK_DOWNLOAD = "Int_download_click"

        const val SCENE_DOWNLOAD_ADDED = "Download_Createlabel"

        const val SCENE_DOWNLOAD_COMPLETED = "Download_Finishlabel"

        const val SCENE_TAB_BROWSER = "Tab_browser"

        const val SCENE_TAB_MEDIA = "Tab_media"

        const val SCENE_TAB_DOWNLOAD = "Tab_download"

        // Reads the fields in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<AdScene> = object : Parcelable.Creator<AdScene> {
            override fun createFromParcel(source: Parcel): AdScene = AdScene(
                source.readString(),
                source.createStringArrayList(),
                source.readInt(),
                source.readInt(),
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<AdScene?> = arrayOfNulls(size)
        }

    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(name)
        // A null pools list is read back as null by createStringArrayList.
        writeStringList(pools)
        writeInt(intervalExemptionCount)
        writeInt(intervalCount)
        writeLong(intervalTime)
        writeLong(waitingDuration)
        writeLong(minWaitingDuration)
        writeInt(enabled)
    }

}
