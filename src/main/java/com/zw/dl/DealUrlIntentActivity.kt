/*
 * Takes the data URI from the launching intent, stores its text in App.incomingUrl, starts
 * LauncherActivity from the current activity if one exists, then always finishes itself.
 */
package com.zw.dl

import android.content.Intent
import com.melvitix.tools.base.BaseLauncherActivity
import com.melvitix.tools.utils.ActivityUtils

class DealUrlIntentActivity : BaseLauncherActivity() {

    override fun init() {
        val data = intent.data
        if (data != null) {
            App.incomingUrl = data.toString()
            val context = ActivityUtils.getCurrentActivity()
            if (context != null) {
                context.startActivity(Intent(context, LauncherActivity::class.java))
            }
        }
        finish()
    }
}
