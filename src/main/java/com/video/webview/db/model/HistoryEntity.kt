package com.video.webview.db.model

import androidx.annotation.Keep

/**
 * History record. isFirst and isLast sit outside the constructor, so equals, hashCode and copy
 * ignore them.
 */
@Keep
data class HistoryEntity (
    /**
     *  id
     */
    var id: Long = 0L,
    /**
     * url
     */
    var url: String = "",
    /**
     * 标题
     */
    var title: String = "",
    /**
     * 创建时间
     */
    var createTime: Long = 0L
) {
    var isFirst : Boolean = false
    var isLast : Boolean = false
}
