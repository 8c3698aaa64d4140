/*
 * A Robolectric test of the photo viewer. A PhotoOpenView placed in MainActivity opens two
 * solid-colour bitmaps at index 0, which starts Photo2Activity through an intent. The test builds
 * that activity from the captured intent, scrolls its list to the second photo and checks the
 * position that PhotoConst records.
 */
package com.melvitix.tools.widget.photo

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zw.dl.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Photo2ActivityTest {
    /**
     * Each photo is a 40 by 30 bitmap filled with one colour, and its bitmap is set to the same
     * object as its image.
     */
    private fun photo(color: Int) = Photo2<Any>(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }).also { it.bitmap = it.image as Bitmap }

    @Test
    fun theViewerOpensOnTheTappedPhotoAndSwipesToTheNext() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val thumb = ImageView(main)
        val opener = PhotoOpenView(main)
        (main.window.decorView as FrameLayout).addView(thumb, 40, 30)
        (main.window.decorView as FrameLayout).addView(opener)
        // Idling lets the 40 by 30 thumbnail be attached and laid out before the opener reads it.
        shadowOf(Looper.getMainLooper()).idle()
        opener.open(listOf(photo(Color.RED), photo(Color.BLUE)), 0, object : PhotoOpenView.GetViewListener {
            // The same thumbnail view is returned for every index.
            override fun getView(index: Int): View = thumb
        })
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Photo2Activity::class.java.name, intent.component?.className)
        val viewer = Robolectric.buildActivity(Photo2Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, viewer.binding.rv.adapter!!.itemCount)
        viewer.binding.rv.smoothScrollToPosition(1)
        // Two seconds of looper time let the smooth scroll finish before the position is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, PhotoConst.position)
    }
}
