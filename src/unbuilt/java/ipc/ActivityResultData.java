/*
 * Parcelable carrying a request code, a result code and an Intent. writeToParcel writes them as
 * fields 1 to 3 of one length-framed object, so a reader must use the same field numbers.
 */
package ipc;

import app.parcel.ParcelCreator;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.BaseParcelable;
import parcelio.ParcelWriter;

public final class ActivityResultData extends BaseParcelable {
    /**
     * Parcels of this type are read back through this CREATOR.
     */
    public static final Parcelable.Creator<ActivityResultData> CREATOR = new ParcelCreator(12);
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is passed to finishObject, which closes the object that
        // began at that position.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The 4 matches the byte size of the int written next.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags);
        ParcelWriter.finishObject(parcel, start);
    }
}
