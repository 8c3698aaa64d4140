package com.video.webview.ui.home

import androidx.annotation.Keep
import com.video.webview.db.model.BookMarkEntity

/**
 * 首页书签数据
 */
@Keep
data class HomeItemBookmark(
    val title: String,
    val data: List<BookMarkEntity>
)
