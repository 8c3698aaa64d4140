/*
 * Checks the download guide that the resume task offers for a copied link. Plain text brings no
 * dialog, and a link brings the guide showing that link. Dismissing the guide clears the showing
 * flag, and the same link is then not offered a second time. The guide setting is stored as on
 * beforehand.
 */
package startup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.melvitix.tools.base.FastBottomSheetDialogFragment
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.preferences
import com.zw.dl.App
import com.zw.dl.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DownloadGuideTest {

    @Test
    fun aCopiedLinkIsOfferedOnceAndPlainTextIsNot() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val app = main.application as App
        with(DataStoreUtils) { app.dataStore.sync }.set("is_show_download_guide".preferences.boolean, true)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Removes the app's own clipboard listener, so the clips set below are checked only by the
        // explicit resume calls.
        clipboard.removePrimaryClipChangedListener(app.clipChangeListener)
        // Runs the resume task once, idles the looper, then returns the first bottom sheet among
        // the main screen's fragments, or null if there is none.
        fun resume(): FastBottomSheetDialogFragment<*>? {
            runBlocking { ResumeTask(app, null).invoke(this) }
            ShadowLooper.idleMainLooper()
            return main.supportFragmentManager.fragments.filterIsInstance<FastBottomSheetDialogFragment<*>>().firstOrNull()
        }
        // nanoTime makes each clip unique, so no earlier clip in the same JVM matches it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "some plain words ${System.nanoTime()}"))
        assertEquals(null, resume())
        val link = "https://video.example/${System.nanoTime()}.mp4"
        clipboard.setPrimaryClip(ClipData.newPlainText("", link))
        val guide = resume()!!
        assertTrue(App.isDownloadGuideShowing)
        assertEquals(link, (guide.binding as com.zw.dl.databinding.DialogDownloadGuideBinding).tvLink.text.toString())
        guide.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(App.isDownloadGuideShowing)
        // The same link is not offered again.
        assertEquals(null, resume())
    }
}
