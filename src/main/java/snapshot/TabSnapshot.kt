package snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws view and stores it as the screenshot of the tab with this id
 * (cacheDir/tab_<id>_capture.png, the path of WebviewTableEntity.getCapturePath); no tab, no view
 * size: nothing is stored.
 */
suspend fun saveTabSnapshot(view: View, tabId: Long?) {
    if (tabId == null || view.width <= 0 || view.height <= 0) return
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    withContext(Dispatchers.IO) {
        File(view.context.cacheDir, String.format("tab_%s_capture.png", tabId)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
