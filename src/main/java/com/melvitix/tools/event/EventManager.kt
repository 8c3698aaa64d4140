package com.melvitix.tools.event

import android.content.Context
import java.util.ArrayList

object EventManager {
    private val events = ArrayList<EventObject>()

    fun add(vararg eventObject: EventObject) {
        events.addAll(eventObject)
    }

    /**
     * Calls every registered function whose tag and argument types match,
     * passing its context followed by the given arguments.
     */
    fun post(tag: String, vararg args: Any) {
        // Types are matched by exact qualified name, so a subclass argument won't match a function
        // declared with its supertype.
        val types = ArrayList<String?>(args.size)
        args.forEach {
            types.add(it::class.qualifiedName)
        }
        // Matches run in registration order; the stored context goes first, as the receiver.
        events.filter { it.tag == tag && it.types == types }.forEach {
            it.function.call(it.context, *args)
        }
    }

    fun remove(context: Context) {
        // Drops every entry whose context is equal to this one, not just the first.
        events.removeIf { it.context == context }
    }
}
