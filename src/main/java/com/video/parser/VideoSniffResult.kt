/*
 * Holds one sniffed page result: its url, title and an untyped list of infos, all nullable.
 */
package com.video.parser

import androidx.annotation.Keep

@Keep
data class VideoSniffResult(
    var url: String?,
    var title: String?,
    var infos: List<Any?>?
)
