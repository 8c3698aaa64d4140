// TEMP (browser helper, issue 5): ad blocking (hosts import, bloom filter) is issue 6; until it is
// joined no URL is blocked.
package adblock

object AdBlocker {
    fun filterAd(url: String): Boolean = false
}
