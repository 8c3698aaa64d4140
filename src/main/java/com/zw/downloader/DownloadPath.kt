package com.zw.downloader

import androidx.annotation.Keep

/**
 * Keeps shrinkers from removing or renaming the class and its fields.
 */
@Keep
data class DownloadPath(var path: String, var totalSize: Long, var availableSize: Long)
