/*
 * Holds the shared state for batching app events, which kind 0 of DispatchRunnable updates.
 */
package app.events

import com.facebook.H_2
import com.facebook.internal.x_2
import com.facebook.s_2

object EventBatcher {
    var sendCount = 0
    /**
     * Statuses counted as success. Statuses in retryCodes have their events requeued.
     */
    val successCodes: HashSet<Int> = hashSetOf(200, 202)
    val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)
    var session: StateInfo? = null
    /**
     * Each start call replaces this with a new empty list, so events queued before a restart are
     * dropped.
     */
    lateinit var transformedEvents: MutableList<Any>

    fun start(appId: String?, url: String, nonce: String?) {
        x_2.c
        s_2.h(H_2.APP_EVENTS)
        session = StateInfo(appId, url, nonce)
        transformedEvents = ArrayList()
    }
}
