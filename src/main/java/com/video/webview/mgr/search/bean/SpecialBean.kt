/*
 * Holds a mutable pair of a secondHost value and a URL.
 */
package com.video.webview.mgr.search.bean

import androidx.annotation.Keep

@Keep
data class SpecialBean(
    var secondHost: String,
    var url: String,
)
