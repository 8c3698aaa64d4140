package security

import android.app.Activity
import android.app.Application
import android.content.Intent

/** Brings up the lock screen, the private media screen that asks for the passcode. */
class LockHelper(private val app: Application) {

    /**
     * Clear-top finishes the screens above the lock screen and starts it afresh, so the private
     * media stays hidden until the passcode is entered again.
     */
    fun showLock(activity: Activity) {
        activity.startActivity(Intent().setClassName(app, LOCK_SCREEN).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    companion object {
        // PrivateMediaActivity is not written yet, so it is named rather than referenced.
        const val LOCK_SCREEN = "com.video.mediacore_ui.PrivateMediaActivity"
    }
}
