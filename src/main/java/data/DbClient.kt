package data

import android.content.Context
import android.content.ContextWrapper
import com.video.webview.db.model.AdHostEntity

/**
 * The browser's context (its strings, e.g. the history day labels) and the parser of the ad-block
 * hosts file, one line at a time.
 */
class DbClient(context: Context) : ContextWrapper(context) {

    /**
     * Adds the host names of one hosts-file line to list, e.g. "127.0.0.1 ads.example.com # ad"
     * adds "ads.example.com". Comments, blank lines, the addresses and localhost add nothing.
     */
    fun parseLine(line: String, list: MutableList<AdHostEntity>) {
        line.substringBefore('#').trim().split(WHITESPACE).forEach { name ->
            if (name.isNotEmpty() && name !in LOCAL_NAMES) {
                list.add(AdHostEntity(name))
            }
        }
    }

    companion object {
        private val WHITESPACE = Regex("\\s+")
        private val LOCAL_NAMES = setOf("127.0.0.1", "0.0.0.0", "::1", "localhost")
    }
}
