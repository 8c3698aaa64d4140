package app.filter

import android.app.Activity
import android.content.SharedPreferences
import java.lang.ref.WeakReference
import passcode.LockManager

/**
 * The private-media passcode, kept in the shared preferences App hands over. App makes the one
 * instance (LockManager.store); getInstance() returns it.
 */
class PasscodeStore(private val preferences: SharedPreferences) {

    /** The 4-digit code; empty while none is set. */
    var passcode: String
        get() = preferences.getString(PASSCODE, "")!!
        set(value) = preferences.edit().putString(PASSCODE, value).apply()

    companion object {
        private const val PASSCODE = "passcode"

        /** The activity the lock screen was last shown from; null when the lock has not come up. */
        @JvmField
        var activityRef: WeakReference<Activity>? = null

        @JvmStatic
        fun getInstance(): PasscodeStore = LockManager.store
    }
}
