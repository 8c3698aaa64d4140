// Stand-in for youtubedl-android's Aria2c (io.github.junkfood02.youtubedl-android:aria2c, not served).
// The library unpacks its own aria2c for yt-dlp's external downloader; here the machine's aria2c
// command (Debian's aria2 package) is used, and init checks that it is on the PATH.
package com.yausername.aria2c

import android.content.Context
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLException
import java.io.File

object Aria2c {
    private var aria2cPath: File? = null

    @JvmStatic
    fun getInstance(): Aria2c = this

    @Synchronized
    fun init(appContext: Context) {
        if (aria2cPath != null) return
        aria2cPath = YoutubeDL.findOnPath("aria2c") ?: throw YoutubeDLException("failed to initialize: aria2c not found on PATH")
    }
}
