/*
 * Describes one EventManager handler: its owning context, tag, argument type names and reflected
 * function.
 */
package com.melvitix.tools.event

import android.content.Context
import kotlin.reflect.KFunction

data class EventObject(var context: Context, var tag: String, var types: List<String?>, var function: KFunction<*>)
