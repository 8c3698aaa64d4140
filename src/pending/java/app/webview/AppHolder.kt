package app.webview

import a3.DbClient
import android.app.Application
import z8.PreferenceUtil

/**
 * Holds shared state for the whole process. Reading a lateinit field before it is assigned throws
 * UninitializedPropertyAccessException.
 */
object AppHolder {
    lateinit var app: Application

    lateinit var mPreferenceUtil: PreferenceUtil

    val listeners = arrayListOf<Any>()

    lateinit var dbClient: DbClient

    var pendingUrl: String? = null
}
