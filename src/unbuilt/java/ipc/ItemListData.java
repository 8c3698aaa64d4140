/*
 * Parcelable holding a list of items and a name, written as two numbered fields in one framed
 * object.
 */
package ipc;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelbase.BaseParcelable;
import parcelio.ParcelWriter;

public final class ItemListData extends BaseParcelable {
    public static final Parcelable.Creator<ItemListData> CREATOR = new ParcelCreator(13);
    /**
     * A raw List, so the element type is not checked when items are added or written.
     */
    public final List items;
    public final String name;

    public ItemListData(ArrayList items, String name) {
        this.items = items;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Unlike the string, the list's field number comes after the list argument.
        ParcelWriter.writeTypedList(parcel, this.items, 1);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.finishObject(parcel, start);
    }
}
