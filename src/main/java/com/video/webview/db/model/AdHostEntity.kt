package com.video.webview.db.model

import androidx.annotation.Keep

/**
 * Holds one hostname; an empty name is the default.
 */
@Keep
data class AdHostEntity(
   var name : String = ""
)
