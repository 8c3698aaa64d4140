package app.webview

import browser.EventHub

/**
 * Suspends until its coroutine is cancelled, so give it its own job rather than awaiting it.
 */
suspend fun historySyncCoroutine() {
    // Collects for as long as the coroutine lives; a shared flow never completes.
    EventHub.eventFlow.collect(EventCollector)
}
