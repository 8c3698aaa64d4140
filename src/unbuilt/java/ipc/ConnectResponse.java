/*
 * Parcelable reply to a connect request, holding an error code, a ConnectionResult and an account.
 * writeToParcel writes them as numbered fields inside one framed object.
 */
package ipc;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import account.ConnectionAccount;
import parcelbase.BaseParcelable;
import parcelio.ParcelWriter;

public final class ConnectResponse extends BaseParcelable {
    public static final Parcelable.Creator<ConnectResponse> CREATOR = new ParcelCreator(14);
    public final ConnectionAccount account;
    public final int errorCode;
    public final ConnectionResult result;

    /**
     * The argument order is errorCode, result, account, which is not the order the fields are
     * declared in.
     */
    public ConnectResponse(int errorCode, ConnectionResult result, ConnectionAccount account) {
        this.errorCode = errorCode;
        this.result = result;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The field numbers follow the constructor order: the error code is field 1, the result
        // field 2 and the account field 3.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.errorCode);
        ParcelWriter.writeParcelable(parcel, 2, this.result, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.account, flags);
        ParcelWriter.finishObject(parcel, start);
    }
}
