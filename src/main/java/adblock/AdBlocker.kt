package adblock

import android.net.Uri
import app.webview.AppHolder
import bloom.BloomFilter
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Ad blocking: the hosts of the ad list live in the ad_host table and, for a fast first check, in
 * a bloom filter kept in a file. A URL is an ad when its host is on the list.
 */
object AdBlocker {
    val dao get() = AppHolder.dbClient.database.adHostDao()

    val filePathProvider = FilterFile()

    /** The filter in use; null until a list was imported or read back, and then nothing is blocked. */
    val bloomFilterRef = MutableStateFlow<BloomFilter?>(null)

    /**
     * Whether url's host is on the ad list. The filter answers "no" for sure; a "maybe" is
     * checked in the database, so call it off the main thread (WebView does).
     */
    fun filterAd(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val filter = bloomFilterRef.value ?: return false
        return filter.mightContain(host) && dao.contains(host)
    }

    /** Reads back the filter of the list imported earlier, if its file is there. */
    fun loadFilter() {
        val file = filePathProvider.getFile()
        if (!file.exists()) return
        ObjectInputStream(FileInputStream(file)).use { bloomFilterRef.value = it.readObject() as BloomFilter }
    }

    class FilterFile {
        fun getFile(): File = File(AppHolder.app.filesDir, "ad_block_filter")
    }
}
