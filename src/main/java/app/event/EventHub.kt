package app.event

/** The theme as the search results read it: dark while the browser's theme state (browser.EventHub.themeEvent) is true. */
object EventHub {
    val isDarkTheme: Boolean get() = browser.EventHub.themeEvent.value
}
