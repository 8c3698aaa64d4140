package sniffer

import app.coroutines.CoroutineLauncher
import browser.TabPageManager
import java.io.Serializable

/** The "likely failed" prompt's confirm: opens Google in the current tab to look for the video there. */
object GoogleSearchAction : () -> Unit, Serializable {
    override fun invoke() {
        CoroutineLauncher.launchMain { TabPageManager.loadUrlEvent.emit("https://www.google.com/" to "Google") }
    }
}
