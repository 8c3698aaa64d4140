/*
 * Reads a locale stored as Gson JSON under the key localeLanguage and returns a context whose
 * configuration uses it. If nothing is stored or the JSON fails to parse, the given context is
 * returned unchanged. setLocale writes that value, and getLocale reports the locale the context
 * already has.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.os.Build
import android.os.LocaleList

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

object LanguageUtils {
    internal fun getContext(context: Context?): Context? {
        if (context == null) return null

        val localeStr = with(DataStoreUtils) {
            context.dataStore.sync.get("localeLanguage".preferences.any<String>().key) as String?
        }

        val locale = localeStr?.let {
            try {
                // A parse failure is printed and treated as if no locale were stored.
                Gson().fromJson<Any?>(it, object : TypeToken<Locale>() {}.type) as Locale
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        log("language = ${locale?.language} country = ${locale?.country}")

        var configContext: Context = context
        locale?.let {
            val configuration = configContext.applicationContext.resources.configuration
            configuration.setLocale(it)
            // LocaleList exists only from API 24. From then on the default list for the whole
            // process is replaced too, while older versions get only setLocale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(it)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
            }
            // Only the returned context carries the locale, so resources must be loaded through it
            // to see the change.
            configContext = configContext.createConfigurationContext(configuration)
        }

        return configContext
    }

    fun getLocale(context: Context): Locale? {
        return context.resources?.configuration?.locale
    }

    /**
     * getContext expects the value under this key to be readable as a String holding Gson JSON of
     * a Locale.
     */
    fun setLocale(context: Context, locale: Locale?) {
        with(DataStoreUtils) {
            context.dataStore.sync.set("localeLanguage".preferences.any<Locale>(), locale)
        }
    }
}
