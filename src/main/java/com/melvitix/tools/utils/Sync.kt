package com.melvitix.tools.utils

import X.DataStore
import b0.BooleanPreference
import b0.DataResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.base.BaseExtension
import kotlinx.coroutines.runBlocking

class Sync(private val dataStore: DataStore) {

    /**
     * Blocks the calling thread until the store returns. The cast to T is unchecked, so a wrong T
     * fails only where the value is used.
     */
    fun <T> get(key: BooleanPreference): T = runBlocking { DataStoreUtils.get(dataStore, key) } as T
    fun <T> set(key: BooleanPreference, value: T): DataResult = runBlocking { DataStoreUtils.set(dataStore, key, value) } as DataResult

    inline fun <reified T> get(key: Preferences.Key<T>): T? {
        val s: String? = get<String?>(key.key)
        if (s != null) {
            try {
                // Reified T keeps generic arguments for Gson. A parse error yields null, the same
                // as a missing value.
                return Gson().fromJson<T>(s, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        } else return null
    }

    /**
     * A null value stores null rather than the JSON text "null".
     */
    fun <T> set(key: Preferences.Key<T>, value: T?): DataResult =
        set<String?>(key.key, if (value == null) null else BaseExtension.getAsJson(value))
}
