/*
 * Extension helpers that restyle an activity's status bar: one makes it transparent, lets content
 * draw under it and, on Android P and later, into the display cutout; the other picks light or
 * dark icons.
 */
package com.melvitix.tools.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

object StatusBarUtils {

    fun FragmentActivity.setStatusBarImmersive() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 内容延伸到刘海区域
            window.attributes.let { params ->
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                // Reassigning the attributes object is what makes the window apply the changed
                // cutout mode.
                window.attributes = params
            }
        }
    }

    fun FragmentActivity.setStatusBarLight(light: Boolean) {
        // The assignment overwrites every earlier visibility flag; with light = false,
        // LAYOUT_STABLE takes the place of the light-icon flag.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                (if (light) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                )
    }

}
