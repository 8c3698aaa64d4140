package com.video.webview.db.model

import androidx.annotation.Keep

import base.BaseTabEntity

/**
 * Bookmark record with url, title, a mark flag and timestamps. As a BaseTabEntity, it reports url
 * as its web address.
 */
@Keep
data class BookMarkEntity(
    var id : Long = 0L,
    var url: String = "",
    var title: String = "",
    var isMark : Boolean = false,
    var updateTime : Long = 0,
    var createTime : Long = 0L
) : BaseTabEntity() {
    override fun getWebUrl(): String = url
}
