package storage

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/** Deletes the stored screenshot of the tab with this id (cacheDir/tab_<id>_capture.png). */
class DeleteCaptureCoroutine(val id: Long, completion: Continuation<*>?, val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        File(context.cacheDir, String.format("tab_%s_capture.png", id)).delete()
    }
}
