// TEMP (media helper): only what app.filter.ContentFilterCollector calls, so it compiles; the
// browser's own version replaces this file.
package app.debug


object DebugLog {
    fun log(message: String) = com.melvitix.tools.utils.log(message)
}
