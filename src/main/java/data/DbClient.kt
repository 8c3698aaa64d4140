package data

import android.content.Context
import android.content.ContextWrapper
import androidx.room.Room
import com.video.webview.db.AppDatabase
import com.video.webview.db.model.AdHostEntity

/**
 * The browser's context (its strings, e.g. the history day labels), its database and the parser of
 * the ad-block hosts file, one line at a time.
 */
class DbClient(context: Context) : ContextWrapper(context) {

    /** The browser's database (history, bookmarks, tabs, ad hosts), built on first use. */
    val database: AppDatabase by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "browser").build() }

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
