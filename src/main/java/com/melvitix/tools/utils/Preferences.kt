/*
 * Turns one preference name into typed DataStore keys. Each accessor builds a new key, while any()
 * wraps a String key in the nested Key, whose type parameter is not tied to what is actually
 * stored.
 */
package com.melvitix.tools.utils

import androidx.datastore.preferences.core.*

/**
 * Every accessor wraps the same name. Which property is chosen changes only the value type of the
 * key.
 */
class Preferences(val name: String) {

    // T is not checked: every T yields the same String key for this name, so the stored value is
    // always text. LanguageUtils, for example, reads a Locale back as a JSON string.
    fun <T : Any> any(): Key<T> {

        return Key(stringPreferencesKey(this.name))
    }

    val int: androidx.datastore.preferences.core.Preferences.Key<Int>
        get() {

            return intPreferencesKey(this.name)
        }

    val long: androidx.datastore.preferences.core.Preferences.Key<Long>
        get() {

            return longPreferencesKey(this.name)
        }

    val double: androidx.datastore.preferences.core.Preferences.Key<Double>
        get() {

            return doublePreferencesKey(this.name)
        }

    val float: androidx.datastore.preferences.core.Preferences.Key<Float>
        get() {

            return floatPreferencesKey(this.name)
        }

    val string: androidx.datastore.preferences.core.Preferences.Key<String>
        get() {

            return stringPreferencesKey(this.name)
        }

    val byteArray: androidx.datastore.preferences.core.Preferences.Key<ByteArray>
        get() {

            return stringPreferencesKey(this.name) as androidx.datastore.preferences.core.Preferences.Key<ByteArray>
        }

    val stringSet: androidx.datastore.preferences.core.Preferences.Key<Set<String>>
        get() {

            return stringSetPreferencesKey(this.name)
        }

    val boolean: androidx.datastore.preferences.core.Preferences.Key<Boolean>
        get() {

            return booleanPreferencesKey(this.name)
        }

    // Holds only the underlying String key; T exists only at compile time.
    class Key<T>(val key: androidx.datastore.preferences.core.Preferences.Key<String>)
}
