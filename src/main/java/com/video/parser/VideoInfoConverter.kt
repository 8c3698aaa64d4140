package com.video.parser

import com.google.gson.Gson
import com.zw.downloader.DownloadTask

/** Turns a sniffed media file into a result with one resolution: the file itself. */
object VideoInfoConverter {
    fun fromSniffer(info: SnifferVideoInfo): VideoBean = VideoBean(
        VideoBean.FROM_SNIFFER, info.webUrl, info.title?.ifBlank { null }, info.duration, info.cover,
        listOf(
            VideoBean.ResolutionBean(
                info.width, info.height, info.fileLength, info.ext,
                if (info.m3u8) DownloadTask.DOWNLOAD_TYPE_ARIA_M3U8 else DownloadTask.DOWNLOAD_TYPE_ARIA,
                null, info.url, info.headers?.let { Gson().toJson(it) }
            )
        ),
        false
    )
}
