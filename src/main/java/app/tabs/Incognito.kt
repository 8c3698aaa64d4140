// TEMP (media helper): only what app.filter.ContentFilterCollector reads, so it compiles; the
// browser's own version replaces this file.
package app.tabs

/** Whether the browser is in incognito mode. */
var INTERNET: Boolean = false
