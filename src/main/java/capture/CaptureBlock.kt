package capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Draws the tab's WebView into a picture and saves it as tab_<id>_capture.png in the cache, where
 * WebviewTableEntity.getCapturePath looks for it. A WebView not laid out yet saves nothing.
 */
class CaptureBlock(val webview: WebView, val id: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (webview.width == 0 || webview.height == 0) return
        val bitmap = Bitmap.createBitmap(webview.width, webview.height, Bitmap.Config.RGB_565)
        webview.draw(Canvas(bitmap))
        File(webview.context.cacheDir, String.format("tab_%s_capture.png", id)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, it)
        }
    }
}
