package prefs

import android.content.SharedPreferences

/**
 * The browser's settings, kept in the shared preferences App hands over ("pref_app").
 */
class PreferenceUtil(private val preferences: SharedPreferences) {

    /** Ad blocking is on unless it was switched off. */
    fun isAdBlockEnabled(): Boolean = preferences.getBoolean(AD_BLOCK, true)

    /** The chosen search engine's key; empty until one is chosen. */
    var engineType: String
        get() = preferences.getString(ENGINE_TYPE, "")!!
        set(value) = preferences.edit().putString(ENGINE_TYPE, value).apply()

    /** Which hosts list the stored ad-block list was built from; empty before the first import. */
    var filterListVersion: String
        get() = preferences.getString(FILTER_LIST_VERSION, "")!!
        set(value) = preferences.edit().putString(FILTER_LIST_VERSION, value).apply()

    companion object {
        private const val AD_BLOCK = "ad_block_enabled"
        private const val ENGINE_TYPE = "engine_type"
        private const val FILTER_LIST_VERSION = "filter_list_version"
    }
}
