// Stand-in for youtubedl-android's YoutubeDLException (io.github.junkfood02.youtubedl-android:library):
// how the library, FFmpeg and Aria2c report a failed init, run or update.
package com.yausername.youtubedl_android

class YoutubeDLException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
