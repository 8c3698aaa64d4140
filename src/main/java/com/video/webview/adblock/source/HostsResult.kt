/*
 * Result of a hosts load: Failure carries an exception, Success carries the parsed host list.
 */
package com.video.webview.adblock.source

import androidx.annotation.Keep

import com.video.webview.db.model.AdHostEntity

@Keep
sealed class HostsResult {
    @Keep
    data class Failure(val cause: Exception) : HostsResult()

    @Keep
    data class Success(val hosts: List<AdHostEntity>) : HostsResult()
}
