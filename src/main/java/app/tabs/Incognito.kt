package app.tabs

/** Whether the browser is in incognito mode (read by the tab filter of ContentFilterCollector). */
var INTERNET: Boolean = false
