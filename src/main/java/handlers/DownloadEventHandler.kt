package handlers

import android.content.Context
import app.ads.PixelQuality
import app.filter.InsertMediaCoroutine
import com.video.mediacore.db.model.MediaWrapper
import quality.PixelQualityMapper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.preferences
import com.zw.downloader.DownloadTask

/**
 * A download listener (DownloadManager.listener); kind picks whose. Kind 1 is App's: each
 * finished task (status 3) adds one to "downloadCompletedCount", which App reports as the
 * "file_num" user property at start, and its video goes to the media library. owner is the App.
 */
class DownloadEventHandler(val owner: Any, val kind: Int) : (DownloadTask) -> Unit {
    override fun invoke(task: DownloadTask) {
        when (kind) {
            1 -> if (task.status == 3) {
                val sync = with(DataStoreUtils) { (owner as Context).dataStore.sync }
                val key = "downloadCompletedCount".preferences.int
                sync.set(key, (sync.get(key) ?: 0) + 1)
                // The finished video goes to the media library.
                val media = MediaWrapper(task.title ?: "", task.thumbnail ?: "", task.duration, task.webpageUrl ?: "",
                    PixelQualityMapper.map(task.totalPixels) ?: PixelQuality.UN_KNOW, 0, File(task.filePath ?: return))
                CoroutineScope(Dispatchers.IO).launch(block = InsertMediaCoroutine(media, {}, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
