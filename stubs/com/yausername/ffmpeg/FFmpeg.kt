// Stand-in for youtubedl-android's FFmpeg (io.github.junkfood02.youtubedl-android:ffmpeg). The library
// unpacks its own ffmpeg for yt-dlp; here yt-dlp finds the machine's ffmpeg command (Debian's
// package) on the PATH, and init checks that it is there.
package com.yausername.ffmpeg

import android.content.Context
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLException
import java.io.File

object FFmpeg {
    private var ffmpegPath: File? = null

    @JvmStatic
    fun getInstance(): FFmpeg = this

    @Synchronized
    fun init(appContext: Context) {
        if (ffmpegPath != null) return
        ffmpegPath = YoutubeDL.findOnPath("ffmpeg") ?: throw YoutubeDLException("failed to initialize: ffmpeg not found on PATH")
    }
}
