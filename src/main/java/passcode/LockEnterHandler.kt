package passcode

/** Enters the locked state; App hands it out as the hook com.facebook.appevents.AppHooks.enterLock. */
object LockEnterHandler : () -> Unit {
    override fun invoke() {
        LockManager.locked = true
    }
}
