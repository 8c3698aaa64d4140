// TEMP (media helper): only what app.filter.ContentFilterCollector reads, so it compiles; the
// real one (src/pending, with BaseTabEntity) replaces this file.
package com.video.webview.db.model

data class WebviewTableEntity(
    var id: Long = 0L,
    var url: String = "",
    var title: String = "",
    var updateTime: Long = 0L,
    var createTime: Long = 0L,
    val isIncognito: Boolean = false
)
