/*
 * Thin proxy passing a binder, descriptor and int straight to t5_2's constructor.
 */
package ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.t5_2;

public final class ServiceProxy extends t5_2 {
    public ServiceProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
