/*
 * Blocking wrapper around a preferences DataStore: each read or write runs the DataStoreUtils call
 * inside runBlocking, so the calling thread waits until it finishes. The typed-key overloads store
 * a value as a JSON string under key.key and decode it with Gson on the way back.
 */
package com.melvitix.tools.utils

import androidx.datastore.core.DataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.base.BaseExtension.asJson
import kotlinx.coroutines.runBlocking

class Sync(private val dataStore: DataStore<androidx.datastore.preferences.core.Preferences>) {

    operator fun <T> get(key: androidx.datastore.preferences.core.Preferences.Key<T>): T? = runBlocking { with(DataStoreUtils) { dataStore.get(key) } }
    fun <T> set(key: androidx.datastore.preferences.core.Preferences.Key<T>, value: T?): androidx.datastore.preferences.core.Preferences = runBlocking { with(DataStoreUtils) { dataStore.set(key, value) } }

    inline fun <reified T> get(key: Preferences.Key<T>): T? {
        val s: String? = get<String>(key.key)
        if (s != null) {
            try {
                // The anonymous TypeToken subclass keeps the reified T with its generic arguments,
                // so Gson can rebuild lists or maps; any parse failure is printed and turned into
                // null.
                return Gson().fromJson<T>(s, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        } else return null
    }

    fun <T> set(key: Preferences.Key<T>, value: T?): androidx.datastore.preferences.core.Preferences =
        set<String>(key.key, if (value == null) null else value.asJson)
}
