/*
 * Watches the system auto-rotate setting, passes each change to the controller and then has the
 * controller re-read the activity's orientation. Its callbacks run on the main thread through a
 * main-looper Handler.
 */
package com.zw.player

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.zw.player.PlayerController.Companion.syncOrientationFromActivity

/** Follows the system auto-rotate setting. */
class RotationObserver(private val controller: PlayerController) : ContentObserver(Handler(Looper.getMainLooper())) {
    val context: Context = controller.context
    val settingName: String = Settings.System.ACCELEROMETER_ROTATION
    val uri: Uri = Settings.System.getUriFor(settingName)

    override fun onChange(selfChange: Boolean) {
        // A missing setting reads as 0 (off), and only the value 1 counts as on.
        controller.setAutoRotationSystem(Settings.System.getInt(context.contentResolver, settingName, 0) == 1)
        controller.syncOrientationFromActivity()
    }
}
