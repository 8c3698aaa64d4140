/*
 * Robolectric test of the rating dialog reached from the main screen's more menu. The rate lambda
 * opens the popup, fires item id 4, idles the looper and returns the dialog under the tag
 * RatingDialog, or null if none is shown. Answering no leaves rating unfinished and opens the
 * feedback sheet, whose message is checked at the local FeedbackServer. Answering yes starts a
 * view intent for the store and marks rating finished, after which the same menu item shows no
 * dialog.
 */
package com.zw.common

import android.content.Intent
import app.ads.RatingPrefs
import com.melvitix.tools.utils.DataStoreUtils
import com.zw.dl.MainActivity
import com.zw.dl.waitFor
import feedback.FeedbackDialogFragment
import feedback.server.FeedbackServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private fun shown(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog?

    @Test
    fun fromMoreNoOpensTheFeedbackSheetAndLoveItTheStorePage() {
        // The feedback sheet posts to this local server, so the server must be running before the
        // sheet submits.
        FeedbackServer.start(FeedbackServer.PORT)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the finish flag to null lets the dialog appear even if an earlier test finished
        // rating.
        with(DataStoreUtils) { main.dataStore.sync }.set(RatingDialog.ratingFinishPreference, null)
        val rate = {
            main.binding.tabMore.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(4, 0)
            ShadowLooper.idleMainLooper()
            shown(main)
        }
        rate()!!.binding.btnNo.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(RatingPrefs.isRatingFinish(main))
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<FeedbackDialogFragment>().single()
        // The server's received list may already hold bodies, so only growth past this count is
        // awaited.
        val before = FeedbackServer.received.size
        sheet.binding.etContent.setText("Please add playlists")
        sheet.binding.tvSubmit.performClick()
        waitFor("the message at the server") { FeedbackServer.received.size > before }
        assertTrue(FeedbackServer.received.last().contains("Please add playlists"))

        rate()!!.binding.loveBtnYes.performClick()
        ShadowLooper.idleMainLooper()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.zw.dl", store.dataString)
        assertTrue(RatingPrefs.isRatingFinish(main))
        // Once rating is finished, the menu item no longer shows the dialog.
        assertEquals(null, rate())
    }
}
