/*
 * Reads and overrides the brightness of one activity's window, and falls back to the system
 * brightness setting when the window has no override.
 */
package com.melvitix.tools.utils

import android.app.Activity
import android.view.Window

/**
 * View brightness
 */
class BrightnessManager(private val activity: Activity) {

    private val window: Window by lazy { activity.window }

    /**
     * get screen brightness. [0.0-1.0]
     */
    fun getBrightness(): Float {
        //优先获取当前view的亮度 -1 默认获取  0-1
        var b = window.attributes.screenBrightness
        // -1 means the window follows the system brightness, so the 0-255 setting is scaled
        // instead; for example, 127 becomes about 0.498.
        if (b == -1f) {
            //默认获取系统屏幕亮度 0-255
            b = BrightnessUtils.getScreenBrightness(activity).toFloat() / 255f
        }
        return b
    }

    /**
     * set screen brightness. [0-1]
     */
    fun setBrightness(value: Float)  {
        //设置当前activity的亮度
        val lp = window.attributes
        lp?.apply { this.screenBrightness = value }

        window.attributes = lp
    }

}
