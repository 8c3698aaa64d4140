/*
 * Binder stub that receives callbacks from a remote service. onTransact checks the caller's
 * interface token, then reads each payload by transaction code. Only code 8 acts on what it reads:
 * it posts the ConnectResponse to a ConnectionManager's handler. Because the code casts this to
 * ConnectionManager, any concrete subclass must be that type, or code 8 throws ClassCastException.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.BH;

import parcelhelper.ParcelReader;
import connection.ConnectionManager;

public abstract class ServiceCallbackStub extends Binder implements ServiceCallback, IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 are outside the range used for app calls and go to Binder's default
        // handling; if that declines, no case matches and false is returned.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws if the parcel does not start with this interface's descriptor, so no payload
            // is read from a mismatched caller.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Only the connect response is handled; the other callbacks are read and ignored.
        switch (code) {
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult) ParcelReader.readParcelable(data, ConnectionResult.CREATOR);
                ActivityResultData resultData = (ActivityResultData) ParcelReader.readParcelable(data, ActivityResultData.CREATOR);
                ParcelReader.checkEnd(data);
                break;
            }
            case 4: {
                Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                ParcelReader.checkEnd(data);
                break;
            }
            case 6: {
                Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                ParcelReader.checkEnd(data);
                break;
            }
            case 7: {
                Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelReader.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelReader.checkEnd(data);
                break;
            }
            case 8: {
                // Unlike the other cases, this payload is passed on instead of being dropped.
                ConnectResponse response = (ConnectResponse) ParcelReader.readParcelable(data, ConnectResponse.CREATOR);
                ParcelReader.checkEnd(data);
                ConnectionManager connectionManager = (ConnectionManager) this;
                // Posting moves the handling off the binder thread, so onTransact returns without
                // waiting for it.
                connectionManager.handler.post(new BH(connectionManager, response, 4, false));
                break;
            }
            case 9: {
                ItemListData itemListData = (ItemListData) ParcelReader.readParcelable(data, ItemListData.CREATOR);
                ParcelReader.checkEnd(data);
                break;
            }
            default:
                return false;
        }
        // The reply carries a no-exception marker only for handled codes; unknown codes return
        // false with nothing written to the reply.
        reply.writeNoException();
        return true;
    }
}
