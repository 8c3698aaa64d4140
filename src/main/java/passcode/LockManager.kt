package passcode

import app.filter.PasscodeStore
import security.LockHelper

/**
 * The passcode lock. While locked is true (LockEnterHandler until LockExitHandler), the app
 * coming back from the background with a passcode set shows the lock screen.
 */
object LockManager {
    lateinit var store: PasscodeStore

    lateinit var helper: LockHelper

    var locked = false
}
