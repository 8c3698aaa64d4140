package app.ui.incognito

import browser.WebviewTableStore as WebTabManager

object ErrorLogHandler : (Throwable) -> Unit {
    /**
     * The throwable is ignored; only WebTabManager.onError is called.
     */
    override fun invoke(error: Throwable) {
        WebTabManager.onError()
    }
}
