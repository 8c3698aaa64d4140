/*
 * Base for Binder service stubs. The constructor registers this object under the given descriptor,
 * and asBinder returns this object. onTransact checks the interface token for user-range codes and
 * then hands the call to dispatchTransact, which returns false unless a subclass overrides it.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {
  public InterfaceStub(String str) {
    this.attachInterface(this, str);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  public boolean dispatchTransact(int code, Parcel data, Parcel reply) { return false; }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // codes above the user range go to the system implementation first
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags))
        return true;
    } else {
      // enforceInterface throws SecurityException when the caller's token differs from this
      // descriptor.
      data.enforceInterface(this.getInterfaceDescriptor());
    } 
    return dispatchTransact(code, data, reply);
  }
}
