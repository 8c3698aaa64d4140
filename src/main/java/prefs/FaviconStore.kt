package prefs

import android.graphics.Bitmap
import android.net.Uri
import app.webview.AppHolder
import java.io.File

/**
 * Saves a page's favicon as favicon/<host>.png in the cache; a URL without a host saves nothing.
 */
fun saveFavicon(icon: Bitmap, url: String) {
    val host = Uri.parse(url).host ?: return
    val dir = File(AppHolder.app.cacheDir, "favicon").apply { mkdirs() }
    File(dir, "$host.png").outputStream().use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
