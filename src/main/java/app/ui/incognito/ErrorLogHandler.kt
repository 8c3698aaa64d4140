package app.ui.incognito

import browser.WebviewTableStore

object ErrorLogHandler : (Throwable) -> Unit {
    /**
     * The throwable is ignored; only WebviewTableStore.onError is called.
     */
    override fun invoke(error: Throwable) {
        WebviewTableStore.onError()
    }
}
