/*
 * Holds one download's record: source page, target file, media metadata, progress, status, the
 * downloader backend to use, and an optional direct URL with request headers kept as JSON text.
 * Speed and time-left are declared in the body, so equals, copy and toString leave them out.
 */
package com.zw.downloader

import androidx.annotation.Keep
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.Checker

@Keep
data class DownloadTask(
    var id: Long,
    var webpageUrl: String?,
    var filePath: String?,
    var fileLength: Long,
    var thumbnail: String?,
    var duration: Long,
    var title: String?,
    var description: String? = null,
    var ext: String?,
    var width: Int,
    var height: Int,
    var progress: Float = 0f,
    var status: Int = 0,
    var createTime: Long,
    var updateTime: Long,
    var downloadType: String? = DOWNLOAD_TYPE_YT_DLP,
    var formatId: String? = null,
    var format: String? = null,
    var resolution: String? = null,

    var url: String? = null,
    var headers: String? = null, // headers as a JSON object
) : Checker() {
    /**
     * Computed from width and height on each read; for example, 1920 by 1080 gives 2073600.
     */
    val totalPixels: Int
        get() = width * height

    var speed: String = "0.00"

    var timeLeft: String = ""

    companion object {
        const val DOWNLOAD_TYPE_YT_DLP = "yt-dlp"
        const val DOWNLOAD_TYPE_ARIA = "aria"
        const val DOWNLOAD_TYPE_ARIA_M3U8 = "aria-m3u8"
    }

    /**
     * Returns null when headers is null; otherwise it parses the JSON text into a name-to-value
     * map through BaseExtension's asObject.
     */
    fun getHeadersMap(): Map<String, String>? {
        val jsonStr = headers ?: return null
        return with(BaseExtension) { jsonStr.asObject<Map<String, String>>() }
    }
}
