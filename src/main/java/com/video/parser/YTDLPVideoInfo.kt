/*
 * Holds video metadata whose fields use snake_case names such as webpage_url and filesize_approx.
 * @Keep stops the shrinker from renaming or removing them. getCover turns the remote thumbnail
 * into a cached local file and returns an existing file when one is present. Otherwise it loads
 * the image with Coil, converts the drawable to a bitmap, scales it against the screen width and
 * saves it. Format lists each available format with its size, identifiers, URL, headers and
 * cookies.
 */
package com.video.parser

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.Keep

import coil.imageLoader
import coil.request.ImageRequest
import java.io.File

import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.BitmapUtils
import com.melvitix.tools.utils.FileUtils
import com.melvitix.tools.utils.Md5Utils

@Keep
data class YTDLPVideoInfo(
    var webpage_url: String?,
    var title: String?,
    var duration: Int,
    var thumbnail: String?,
    var formats: List<Format>?
) {

    /**
     * Returns the path of a locally cached cover image, keyed by the MD5 of the page URL.
     * The thumbnail is downloaded, scaled and saved on first use.
     */
    suspend fun getCover(): String? {
        var result: String? = null
        // Without a context or a page URL, the result is null, because the cache file name comes
        // from the page URL.
        val context = BaseApplication.context ?: return result
        val url = webpage_url ?: return result

        val dir = File(context.filesDir, "Cover")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Naming by the page URL lets the same page reuse its cover even if the thumbnail URL
        // changes.
        val file = dir.resolve("${Md5Utils.toMD5(url)}.webp")
        if (file.exists()) {
            result = file.absolutePath
            return result
        }

        val uri = thumbnail ?: return result
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(uri)
            .build()
        // execute suspends until loading ends; if no drawable comes back, bitmap stays null and
        // null is returned.
        val drawable = imageLoader.execute(request).drawable
        var bitmap = drawable?.let {
            val w = it.intrinsicWidth
            val h = it.intrinsicHeight
            // A BitmapDrawable's bitmap is reused when it already has the intrinsic size, and
            // otherwise rescaled to that size.
            val bitmap = if (it is BitmapDrawable) {
                if (it.bitmap == null) {
                    null
                } else if (it.bitmap!!.width != w || it.bitmap!!.height != h) {
                    Bitmap.createScaledBitmap(it.bitmap!!, w, h, true)
                } else {
                    it.bitmap
                }
            } else {
                // Other drawables are drawn onto a new bitmap at their intrinsic size, and their
                // bounds are restored afterwards so the temporary setBounds call leaves them
                // unchanged.
                val left = it.bounds.left
                val top = it.bounds.top
                val right = it.bounds.right
                val bottom = it.bounds.bottom
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                it.setBounds(0, 0, w, h)
                it.draw(Canvas(bitmap))
                it.setBounds(left, top, right, bottom)
                bitmap
            }
            bitmap
        }
        if (bitmap != null) {
            // The target is a quarter of the screen width, so a 1080-pixel-wide screen gives 270.
            val min = Resources.getSystem().displayMetrics.widthPixels / 4
            bitmap = BitmapUtils.scaleMin(bitmap, min)
            if (bitmap != null) {
                // The result stays null if scaling or saving yields nothing.
                result = with(FileUtils) { bitmap.saveFile(file) }?.absolutePath
            }
        }

        return result
    }

    /**
     * Format keeps both the exact and the approximate file size, along with its request headers
     * and cookies.
     */
    @Keep
    data class Format(
        var width: Int,
        var height: Int,
        var filesize: Long,
        var filesize_approx: Long,
        var ext: String?,
        var format_id: String?,
        var url: String?,
        var http_headers: Map<String, String>?,
        var cookies: String?
    )
}
