/*
 * Stateless accessors for device and app facts: the Android ID, build brand, model and release,
 * the channel string resource, locale language data, and a random identifier.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.melvitix.tools.R
import java.util.Locale
import java.util.UUID

object SystemUtils {

    fun getAndroidId(context: Context): String {
        return Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
    }

    fun getBrand(): String {
        return Build.BRAND
    }

    fun getChannel(context: Context): String {
        return context.resources.getString(R.string.channel)
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getRelease(): String {
        return Build.VERSION.RELEASE
    }

    fun getSystemLanguage(): String {
        return Locale.getDefault().language
    }

    fun getSystemLanguageList(): Array<Locale> {
        return Locale.getAvailableLocales()
    }

    fun getUUID32(): String {
        // Removing the four hyphens from the 36-character UUID text leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

}
