package com.video.parser

import com.melvitix.tools.utils.log

import java.net.URL

object M3u8Utils {

    /**
     * Entries may hold null, so a missing key and a null value are not the same. Writes lock on
     * the map itself.
     */
    val cache: MutableMap<String, M3U8Inf?> = mutableMapOf()

    fun cacheM3u8Info(url: String, inf: M3U8Inf?) {
        synchronized(cache) {
            cache[url] = inf
        }
    }

    /** Resolves a segment URI from a playlist against the playlist's own URL. */
    fun resolveTsUrl(m3u8Url: String, uri: String): String {
        // The order matters: "//" must be tested before "/", which also matches it. "http" also
        // covers "https".
        val result = when {
            uri.startsWith("http") -> {
                uri
            }
            uri.startsWith("//") -> {
                val url = URL(m3u8Url)
                url.run {
                    "$protocol:$uri"
                }
            }
            uri.startsWith("/") -> {
                val url = URL(m3u8Url)
                // A root-relative path keeps the playlist's scheme, host and port; without a port it is
                // the scheme's default, e.g. 443 for https.
                url.run {
                    "$protocol://$host:${if (port != -1) port else defaultPort}$uri"
                }
            }
            else -> {
                val prefix = m3u8Url.substring(0, m3u8Url.lastIndexOf("/") + 1)
                prefix + uri
            }
        }
        log("getTsUrl tsUrl = $uri")
        log("getTsUrl url = $result")
        return result
    }
}
