package com.video.webview.adblock.source

import android.app.Application
import androidx.core.content.pm.PackageInfoCompat
import data.DbClient

/** Where the ad-block hosts come from: the app's hosts.txt asset, parsed line by line by dbClient. */
class HostsSource(val app: Application, val dbClient: DbClient) {
    /** The version of the list shipped with the app: the app's version code. */
    fun listVersion(): String =
        PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0)).toString()
}
