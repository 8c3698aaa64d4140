package ytdl

import android.content.Context
import com.melvitix.tools.utils.log
import com.yausername.youtubedl_android.YoutubeDL
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Updates yt-dlp once YoutubeDL is initialised (App launches it on IO at start). A failed update
 * is only logged: downloads go on with the yt-dlp there is.
 */
class YtDlpUpdateTask(val context: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val status = YoutubeDL.getInstance().updateYoutubeDL(context)
            log("YTDLP update $status")
        } catch (e: Exception) {
            e.printStackTrace()
            log("YTDLP update " + e.message)
        }
    }
}
