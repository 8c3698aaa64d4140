/*
 * Carries an integer event code plus an optional typed payload, and is Parcelable through the
 * companion CREATOR, which rebuilds each event from its code alone.
 */
package com.melvitix.tools.event

import android.os.Parcel
import android.os.Parcelable

data class BaseEvent<T>(var code: Int = 0) : Parcelable {
    var data: T? = null

    constructor(code: Int, data: T?) : this(code) {
        this.data = data
    }

    /**
     * Only code is written, so an event read back through Creator always has data null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BaseEvent<*>> {
        override fun createFromParcel(parcel: Parcel): BaseEvent<*> {
            return BaseEvent<Any?>(parcel.readInt())
        }

        override fun newArray(size: Int): Array<BaseEvent<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseEvent<*>> = Creator()
    }
}
