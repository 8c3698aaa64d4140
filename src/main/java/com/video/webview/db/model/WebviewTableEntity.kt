package com.video.webview.db.model

import android.content.Context
import android.net.Uri

import androidx.annotation.Keep

import java.io.File

import base.BaseTabEntity


@Keep
data class WebviewTableEntity(
    var id: Long = 0L,
    var url: String = "",
    var title: String = "",
    var updateTime: Long = 0L,
    var createTime: Long = 0L,
    val isIncognito: Boolean = false
) : BaseTabEntity() {
    override fun getWebUrl(): String = url

    /**
     * An empty url, the home page and about:blank count as special.
     */
    val isSpecialUrl
        get() = url == "videodownloader://home" || url == "about:blank" || url.isEmpty()

    /**
     * Empty string when the url has no host; otherwise a per-tab file, e.g. id 7 gives
     * tab_7_capture.png in cacheDir.
     */
    fun getCapturePath(context: Context) : String {
        return if (Uri.parse(url).host != null) "${String.format("tab_%s_capture.png", id)}".let { File(context.cacheDir, it).toString() } else ""
    }
}
