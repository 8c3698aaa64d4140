// TEMP stand-in for Adjust (the analytics helper owns the real one): only what RemoteConfigManager calls.
package com.adjust.sdk

object Adjust {
    @JvmStatic
    fun addGlobalCallbackParameter(key: String, value: String) {}
}
