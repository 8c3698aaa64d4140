/*
 * Keeps process-wide shared state in one object; each lateinit field must be assigned before its
 * first read, or that read throws.
 */
package app.webview

import data.DbClient
import android.app.Application
import prefs.PreferenceUtil

object AppHolder {
    lateinit var app: Application

    lateinit var preferences: PreferenceUtil

    val listeners = arrayListOf<Any>()

    lateinit var dbClient: DbClient

    var lastUpdateMediaUrl: String? = null
}
