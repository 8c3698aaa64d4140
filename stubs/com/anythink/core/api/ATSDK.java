// Stand-in for TopOn (AnyThink) ads, which Maven Central does not serve: SDK start and GDPR consent.
// Whether a user is in the EU comes from TopOn's server; with no server here the traffic is not known as EU.
package com.anythink.core.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class ATSDK {
    private static final int PERSONALIZED = 0;
    private static final int NONPERSONALIZED = 1;
    public static final int UNKNOWN = 2;

    private static volatile int gdprDataLevel = UNKNOWN;

    /** Nothing to start in the stand-in. */
    public static void init(Context context, String appId, String appKey) {}

    public static void setNetworkLogDebug(boolean debug) {}

    public static void setDebuggerConfig(Context context, String deviceIdentifier, ATDebuggerConfig config) {}

    public static boolean isEUTraffic(Context context) { return false; }

    public static int getGDPRDataLevel(Context context) { return gdprDataLevel; }

    /** Asks for consent in a dialog; the answer sets the data level, then the listener is told. */
    public static void showGDPRConsentDialog(Activity activity, ATGDPRConsentDismissListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Personalized ads?")
                .setPositiveButton("Agree", (d, w) -> gdprDataLevel = PERSONALIZED)
                .setNegativeButton("Disagree", (d, w) -> gdprDataLevel = NONPERSONALIZED)
                .setOnDismissListener(d -> {
                    if (listener != null) listener.onDismiss(new ConsentDismissInfo());
                })
                .show();
    }
}
