/*
 * Pulls hosts and second-to-last host labels out of URLs and domains, and matches such a label
 * against the replaceable filterHosts list.
 */
package app.ads

import java.net.URL

object UrlUtils {

    var filterHosts: List<String> = emptyList()

    fun getHost(url: String): String? {
        return try {
            // java.net.URL rejects strings without a known protocol, so bare hosts like
            // "example.com" return null.
            val url = URL(url)
            url.host
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getRootDomain(url: String): String? {
        val host = getHost(url) ?: return null
        val domainParts = host.split(".")
        // A single-label host such as "localhost" has no second-to-last label and yields null.
        return if (domainParts.size >= 2) {
            domainParts[domainParts.size - 2]
        } else {
            null
        }
    }

    /**
     * Compares the second-to-last label, ignoring case, e.g. "m.example.com" checks "example"
     * against filterHosts.
     */
    fun findMatchingDomainSuffix(domain: String): String? {
        val parts = domain.split(".")
        if (parts.size < 2) return null

        val label = parts[parts.size - 2]
        return filterHosts.firstOrNull { it.equals(label, ignoreCase = true) }
    }


}
