package events

/**
 * Told the result of one AdUnit.load: the loaded ad, or null when the load failed.
 */
fun interface AdLoadResultListener {
    fun invoke(ad: Any?)
}
