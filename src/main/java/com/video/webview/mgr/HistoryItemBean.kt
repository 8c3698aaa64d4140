/*
 * Holds a date format string with a list of history entities.
 */
package com.video.webview.mgr

import androidx.annotation.Keep

import com.video.webview.db.model.HistoryEntity

@Keep
data class HistoryItemBean (
    val dateFormat: String,
    val data: List<HistoryEntity>,
)
