package events

/**
 * Told the result of one AdUnit.load: the loaded ad, or null when the load failed.
 */
fun interface TrackingEvent {
    fun invoke(ad: Any?)
}
