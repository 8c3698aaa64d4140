/*
 * Reads and writes the system-wide brightness and brightness-mode settings, and sets one window's
 * brightness override from a 0-255 value.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

/**
 * 屏幕亮度
 */
object BrightnessUtils {

    //region 获取屏幕亮度
    /**
     * 获取屏幕亮度
     */
    fun  getScreenBrightness(context: Context): Int {
        return Settings.System.getInt(
                context.contentResolver,Settings.System.SCREEN_BRIGHTNESS,127
        )//127 获取失败时的默认值
    }

    /**
     * 获取当前屏幕亮度模式  0: 手动调节   1: 自动调节
     */
    fun getScreenMode(context: Context): Int {
        return Settings.System.getInt(
                context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0
        )
    }
    //endregion 获取屏幕亮度

    //region 保存屏幕亮度
    /**
     * 保存屏幕亮度
     */
    fun saveScreenBrightness(context: Context, paramInt: Int){
        // Writing system settings needs the write-settings permission; any exception here is
        // printed and swallowed, so the caller gets no sign that the value was not saved.
        try {
            val uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, paramInt)
            context.contentResolver.notifyChange(uri,null)
        }catch(e:Exception){
            e.printStackTrace()
        }
    }
    //endregion 保存屏幕亮度

    //region 修改屏幕亮度
    /**
     * 设置亮度
     * @brightnessValue 0-255
     */
    fun setScreenBrightness(activity: FragmentActivity, brightnessValue: Int) {
        val window = activity.window
        val lp = window.attributes
        // Only this window changes, and the system setting stays the same; for example, 255 maps
        // to 1.0 and 128 to about 0.502.
        lp.screenBrightness = brightnessValue * 1f / 255
        window.attributes = lp
    }
    //endregion 修改屏幕亮度

    //region 屏幕亮度模式
    /**
     * 设置屏幕亮度模式  0: 手动调节   1: 自动调节
     */
    fun setScreenMode( context: Context, mode:Int){
        // This write has no try/catch, so a rejected write throws to the caller, unlike in
        // saveScreenBrightness.
        Settings.System.putInt(
                context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,mode
        )
    }
    //endregion 屏幕亮度模式

}
