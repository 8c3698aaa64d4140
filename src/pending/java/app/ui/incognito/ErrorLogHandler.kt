package app.ui.incognito

import webtab.WebTabManager

object ErrorLogHandler : (Throwable) -> Unit {
    /**
     * The throwable is ignored; only WebTabManager.onError is called.
     */
    override fun invoke(error: Throwable) {
        WebTabManager.onError()
    }
}
