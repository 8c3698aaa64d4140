package app.dom;

import com.google.android.gms.internal.ads.nE;

import reflect.Reflection;

/**
 * Static initialization runs the registration once; any Throwable from it is swallowed, so loading
 * this class never fails.
 */
public abstract class Bootstrap {
    public static final int READY;

    static {
        READY = 0;
        try {
            nE.s(Reflection.instantiate(Bootstrap.class, false));
        } catch (Throwable e) {
            // best effort: a failed registration is ignored
        }
    }
}
