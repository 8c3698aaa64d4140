package com.zw.common

import android.graphics.Bitmap
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.FileUtils
import com.melvitix.tools.utils.Md5Utils
import java.io.File

/** What a media probe found: a frame, the duration (ms) and the video size. */
data class Metadata(val frame: Bitmap?, val duration: Long, val width: Int, val height: Int) {

    /**
     * The frame saved as the cover of [uri] (files/Cover/<md5(uri)>.webp) and its path; null without a frame
     * or when saving fails.
     */
    fun getCover(uri: String): String? {
        val bitmap = frame ?: return null
        val context = BaseApplication.context ?: return null
        val dir = File(context.filesDir, "Cover").apply { mkdirs() }
        return with(FileUtils) { bitmap.saveFile(dir.resolve("${Md5Utils.toMD5(uri)}.webp")) }?.absolutePath
    }
}
