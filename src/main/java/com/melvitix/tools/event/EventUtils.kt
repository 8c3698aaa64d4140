package com.melvitix.tools.event

import Wa.d_2

object EventUtils {
    fun post(any: Any){
        d_2.b().e(any)
    }
    fun register(context: Any) {
        val bus = d_2.b()
        // Reads the registration map while holding the lock on bus.
        val registered = synchronized(bus) { bus.b.containsKey(context) }
        // Registering an object that is already registered is skipped, not repeated.
        if (!registered) {
            d_2.b().i(context)
        }
    }

    fun unregister(context: Any) {
        val bus = d_2.b()
        val registered = synchronized(bus) { bus.b.containsKey(context) }
        // Only objects found in the map are unregistered.
        if (registered) {
            d_2.b().k(context)
        }
    }
}
