package security

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.video.mediacore_ui.PrivateMediaActivity

/** Brings up the lock screen, the private media screen that asks for the passcode. */
class LockHelper(private val app: Application) {

    /**
     * Clear-top finishes the screens above the lock screen and starts it afresh, so the private
     * media stays hidden until the passcode is entered again.
     */
    fun showLock(activity: Activity) {
        activity.startActivity(Intent(app, PrivateMediaActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
