/*
 * Wraps the system Vibrator. init must run first to fetch the service into the lateinit field.
 * Each vibrate overload then checks for hardware and uses VibrationEffect on Android O and later,
 * or the older Vibrator calls below it.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibratorUtils {

    private lateinit var vibrator: Vibrator

    fun init(context: Context) {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun vibrate(milliseconds: Long) {
        // On a device without a vibrator, this overload and the other two do nothing.
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)); // 震动milliseconds 毫秒
            } else {
                vibrator.vibrate(milliseconds); // 震动milliseconds 毫秒
            }
        }
    }

    fun vibrate(milliseconds: Long, amplitude: Int) {
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude)); // 震动milliseconds 毫秒
            } else {
                // Below O the amplitude argument is ignored.
                vibrator.vibrate(milliseconds); // 震动milliseconds 毫秒
            }
        }
    }

    //timings:一个数组，第一个参数为等待多久，震动多久，第三个是等待多久，震动多久…… repeat重复震动，如填 0 意味着一直震动，会一直持续震动到程序调用 cancel() 为止
    fun vibrate(timings: LongArray, repeat: Int) {
        if (vibrator.hasVibrator()) {
            // 当设置震动数组中下标为偶数（包括0）时候，不震动，奇数时候震动；
            // 当repeat = -1的时候不重复震动，当repeat = 0的时候从数组第一位开始重复震动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // repeat is the index in timings where each loop restarts, so repeat = 2 replays
                // from timings[2] onward. createWaveform rejects a repeat outside the array.
                vibrator.vibrate(VibrationEffect.createWaveform(timings, repeat));
            } else {
                vibrator.vibrate(timings, repeat);
            }
        }
    }

}
