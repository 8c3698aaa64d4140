/*
 * Forwards posts and registrations to the default greenrobot EventBus, checking isRegistered first
 * so that repeated register or unregister calls on the same object are skipped instead of reaching
 * the bus.
 */
package com.melvitix.tools.event

import org.greenrobot.eventbus.EventBus

object EventUtils {
    fun post(any: Any){
        EventBus.getDefault().post(any)
    }
    fun register(context: Any) {
        val bus = EventBus.getDefault()
        val registered = bus.isRegistered(context)
        if (!registered) {
            EventBus.getDefault().register(context)
        }
    }

    fun unregister(context: Any) {
        val bus = EventBus.getDefault()
        val registered = bus.isRegistered(context)
        if (registered) {
            EventBus.getDefault().unregister(context)
        }
    }
}
