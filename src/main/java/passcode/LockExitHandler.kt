package passcode

/** Leaves the locked state; App hands it out as the hook com.facebook.appevents.AppHooks.exitLock. */
object LockExitHandler : () -> Unit {
    override fun invoke() {
        LockManager.locked = false
    }
}
