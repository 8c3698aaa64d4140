/*
 * Data holder for one sniffed video's urls, headers, dimensions, duration, cover, file length and
 * extension; @Keep preserves it under shrinking.
 */
package com.video.parser

import androidx.annotation.Keep

@Keep
data class SnifferVideoInfo(
    var webUrl: String?,
    var title: String?,
    var url: String?,
    var headers: Map<String, String>?,
    var duration: Long,
    var width: Int,
    var height: Int,
    var cover: String?,
    var fileLength: Long,
    var ext: String?,
    var m3u8: Boolean
)
