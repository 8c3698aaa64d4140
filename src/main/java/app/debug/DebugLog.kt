package app.debug

/** Debug log of the filter collectors. */
object DebugLog {
    fun log(message: String) = com.melvitix.tools.utils.log(message)
}
