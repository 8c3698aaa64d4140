package passcode

/** Enters the locked state; App hands it out as the hook com.facebook.appevents.h.a_5. */
object LockEnterHandler : () -> Unit {
    override fun invoke() {
        LockManager.locked = true
    }
}
