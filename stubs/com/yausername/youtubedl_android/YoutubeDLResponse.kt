// Stand-in for youtubedl-android's YoutubeDLResponse (io.github.junkfood02.youtubedl-android:library):
// what one finished yt-dlp run printed.
package com.yausername.youtubedl_android

class YoutubeDLResponse(
    val command: List<String>,
    val exitCode: Int,
    val out: String,
    val err: String
)
