package com.video.webview.ui.home

import androidx.annotation.Keep
import com.video.webview.db.model.HistoryEntity

/**
 * 首页历史数据
 */
@Keep
data class HomeItemHistory(
    val title: String,
    val data: List<HistoryEntity>
)
