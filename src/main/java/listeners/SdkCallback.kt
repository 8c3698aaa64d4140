package listeners

import com.adjust.sdk.Adjust
import com.adjust.sdk.OnGoogleAdIdReadListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.melvitix.tools.utils.log

/**
 * Startup SDK results: kind 4 receives the Firebase installation id, kind 3 the Google advertising
 * id read by Adjust.
 */
class SdkCallback(val kind: Int) : OnCompleteListener<String>, OnGoogleAdIdReadListener {

    /** The installation id goes to Adjust's callbacks so installs can be joined with Firebase. */
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            log("firebase_id", "installation id = ${task.result}")
            Adjust.addGlobalCallbackParameter("firebase_installation_id", task.result)
        } else {
            log("firebase_id", "installation id failed: ${task.exception}")
        }
    }

    /** Null when the device has no advertising id (no Google Play services or limited tracking). */
    override fun onGoogleAdIdRead(googleAdId: String?) {
        log("google_ad_id", "gaid = $googleAdId")
    }
}
