/*
 * Rebuilds several ad, usage-guide and player objects from a Parcel. Each creator instance handles
 * one type, chosen by the integer kind. createFromParcel reads fields in exactly the order the
 * matching writer must have written them, with an int flag before optional nested objects and
 * lists. The two private helpers read lists that start with a count. newArray returns a typed
 * array for the same kind, and both methods throw IllegalArgumentException for an unknown kind.
 */
package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zw.common.ad.AdBean
import com.zw.common.ad.AdConfigBean
import com.zw.common.ad.AdSceneBean
import com.zw.common.ad.AdUnitBean
import com.zw.common.ad2.AdConfig
import com.zw.common.ad2.AdPool
import com.zw.common.ad2.AdScene
import com.zw.common.ad2.AdUnit
import com.zw.dl.HowUseBean
import com.zw.dl.HowUseDetailBean
import com.zw.player.CallbackPlayItem
import com.zw.player.PlayItem

/** Creator shared by several parcelable types; [kind] selects the type that is read. */
class ParcelCreator(
    val kind: Int,
) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // The field order is scene, two strings, unit, int, long, long. The scene and the unit are
        // each preceded by an int flag, and 0 means null; the two checks are spelled differently
        // but treat 0 the same way.
        8 -> AdBean(if (parcel.readInt() == 0) null else AdSceneBean.CREATOR.createFromParcel(parcel),parcel.readString(), parcel.readString(),if (parcel.readInt() != 0) AdUnitBean.CREATOR.createFromParcel(parcel) else null, parcel.readInt(), parcel.readLong(), parcel.readLong())
        // The list has no presence flag, so an empty list is a count of 0. A null first string
        // makes the !! throw NullPointerException.
        9 -> AdConfigBean(parcel.readString()!!, parcel.readCreatorList(AdBean.CREATOR))
        10 -> AdSceneBean(parcel.readString(), parcel.readString())
        11 -> AdUnitBean(parcel.readString(), parcel.readString())
        // Each list has its own flag, where 0 gives null. Otherwise a count follows, then that
        // many parcelables resolved through AdConfig's class loader.
        15 -> AdConfig(parcel.readString(), parcel.readInt(), parcel.readInt(), if(parcel.readInt() == 0) null else parcel.readParcelableList(AdConfig::class.java.classLoader), if(parcel.readInt() == 0) null else parcel.readParcelableList(AdConfig::class.java.classLoader))
        16 -> AdPool(parcel.readString(), parcel.readString(), if(parcel.readInt() == 0) null else parcel.readCreatorList(AdUnit.CREATOR),  parcel.readInt())
        // createStringArrayList reads its own length prefix.
        17 -> AdScene(parcel.readString(), parcel.createStringArrayList(), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readInt())
        18 -> AdUnit(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt())
        19 -> {
            val id = parcel.readInt()
            val title = parcel.readString()!!
            val content = parcel.readString()!!
            lateinit var steps: ArrayList<HowUseDetailBean>
            lateinit var tips: ArrayList<HowUseDetailBean>
            // Steps must be read in full before the tips count. For example, a steps count of 2 is
            // followed by two int-string-int records, and only then by the tips count.
            run {
                val size = parcel.readInt()
                steps = ArrayList(size)
                for (index in 0 until size){
                    // Items are read inline by a kind-20 creator, so no class name precedes each
                    // one.
                    steps.add(ParcelCreator(20).createFromParcel(parcel) as HowUseDetailBean)
                }
            }
            run {
                val size = parcel.readInt()
                tips = ArrayList(size)
                for (index in 0 until size){
                    tips.add(ParcelCreator(20).createFromParcel(parcel) as HowUseDetailBean)
                }
            }
            HowUseBean(id,title,content,steps,tips)
        }
        20 -> HowUseDetailBean(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        26 -> CallbackPlayItem(parcel.readLong(), parcel.readLong())
        27 -> PlayItem(parcel.readString()!!, parcel.readString()!!, parcel.readLong())
        else -> throw IllegalArgumentException("kind $kind")
    }

    /**
     * The typed array is cast to Array<Any> to match the Creator<Any> signature.
     */
    override fun newArray(size: Int): Array<Any> = when (kind) {
        8 -> arrayOfNulls<AdBean?>(size)
        9 -> arrayOfNulls<AdConfigBean?>(size)
        10 -> arrayOfNulls<AdSceneBean?>(size)
        11 -> arrayOfNulls<AdUnitBean?>(size)
        15 -> arrayOfNulls<AdConfig?>(size)
        16 -> arrayOfNulls<AdPool?>(size)
        17 -> arrayOfNulls<AdScene?>(size)
        18 -> arrayOfNulls<AdUnit?>(size)
        19 -> arrayOfNulls<HowUseBean?>(size)
        20 -> arrayOfNulls<HowUseDetailBean?>(size)
        26 -> arrayOfNulls<CallbackPlayItem?>(size)
        27 -> arrayOfNulls<PlayItem?>(size)
        else -> throw IllegalArgumentException("kind $kind")
    } as Array<Any>

    /** Reads a count followed by that many items, each written directly by [creator]. */
    private fun <T> Parcel.readCreatorList(creator: Parcelable.Creator<T>): ArrayList<T> {
        val size = readInt()
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        val list = ArrayList<T>(size)
        for (index in 0 until size) {
            list.add(creator.createFromParcel(this))
        }
        return list
    }

    /** Reads a count followed by that many parcelables, each loaded with [loader]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Parcel.readParcelableList(loader: ClassLoader?): ArrayList<T> {
        val size = readInt()
        val list = ArrayList<T>(size)
        for (index in 0 until size) {
            // readParcelable reads the class name stored before each item and finds its creator
            // through loader. The cast to T is unchecked, so a wrong element type only fails
            // later, when the element is used.
            list.add(readParcelable<Parcelable>(loader) as T)
        }
        return list
    }
}
