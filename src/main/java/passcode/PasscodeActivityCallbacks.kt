package passcode

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.filter.PasscodeStore
import java.lang.ref.WeakReference

/**
 * Shows the lock screen when an activity resumes after the app was in the background, if the app
 * is locked and a passcode is set.
 */
class PasscodeActivityCallbacks : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    private var wasInBackground = false

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        // A rotation stops the activity before its new instance starts; that is no background.
        if (startedCount == 0 && !activity.isChangingConfigurations) {
            wasInBackground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!wasInBackground) {
            return
        }
        wasInBackground = false
        if (LockManager.locked && LockManager.store.passcode.isNotEmpty()) {
            PasscodeStore.activityRef = WeakReference(activity)
            LockManager.helper.showLock(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PasscodeStore.activityRef?.get() === activity) {
            PasscodeStore.activityRef = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
