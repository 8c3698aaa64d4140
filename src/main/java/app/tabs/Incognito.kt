package app.tabs

/** Whether the browser is in incognito mode (read by the tab filter of ContentFilterCollector). */
var INCOGNITO: Boolean = false
