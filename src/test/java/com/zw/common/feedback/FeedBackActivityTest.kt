/*
 * Robolectric tests of sending feedback, from FeedBackActivity and from FeedbackDialogFragment
 * shown over MainActivity. The local FeedbackServer is started before each test, and each test
 * first records how many bodies the server already holds, so receivedAfter returns only the new
 * ones. The tests check that both inputs are trimmed into the JSON content and contact fields,
 * that a blank message disables submit and sends nothing, and that a successful submit closes the
 * screen or removes the sheet.
 */
package com.zw.common.feedback

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.zw.dl.MainActivity
import feedback.FeedbackDialogFragment
import feedback.server.FeedbackServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    @Before
    fun server() = FeedbackServer.start(FeedbackServer.PORT)

    /** The bodies the server gets after `before` ones, waiting up to 5 s for the first. */
    private fun receivedAfter(before: Int, wait: Long = 5000): List<String> {
        val deadline = System.currentTimeMillis() + wait
        while (FeedbackServer.received.size == before && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return FeedbackServer.received.drop(before)
    }

    @Test
    fun aMessageReachesTheFeedbackServerAndTheScreenCloses() {
        val before = FeedbackServer.received.size
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // The surrounding spaces check that both fields are trimmed before they are sent.
        screen.binding.feedbackInput.setText("  The video stops halfway  ")
        screen.binding.contactInput.setText(" me@example.org ")
        assertTrue(screen.binding.submitButton.isEnabled)
        screen.binding.submitButton.performClick()
        assertTrue(screen.isFinishing)
        // The toast is compared with a string resource looked up by its numeric id.
        assertEquals(screen.getString(0x7f130216), ShadowToast.getTextOfLatestToast())
        // single also asserts that exactly one message was sent.
        val body = receivedAfter(before).single()
        assertTrue(body, body.contains("\"content\":\"The video stops halfway\""))
        assertTrue(body, body.contains("\"contact\":\"me@example.org\""))
    }

    @Test
    fun aBlankMessageIsRefusedInTheGreyOfTheCode() {
        val before = FeedbackServer.received.size
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Typing text and then only spaces tests that the button turns disabled again, not merely
        // that it starts disabled.
        screen.binding.feedbackInput.setText("x")
        screen.binding.feedbackInput.setText("   ")
        assertFalse(screen.binding.submitButton.isEnabled)
        // The disabled state also shows in the button's text colour and the input's hint colour,
        // both compared with colour resources.
        assertEquals(ContextCompat.getColor(screen, 0x7f06000d), screen.binding.submitButton.currentTextColor)
        assertEquals(ColorStateList.valueOf(ContextCompat.getColor(screen, 0x7f06001c)).defaultColor, screen.binding.feedbackInput.currentHintTextColor)
        screen.binding.submitButton.performClick()
        assertFalse(screen.isFinishing)
        // Here the pass is that nothing arrives, so a short 500 ms wait is used instead of the
        // default 5 s.
        assertEquals(emptyList<String>(), receivedAfter(before, 500))
    }

    @Test
    fun theFeedbackSheetSendsItsMessageAndCloses() {
        val before = FeedbackServer.received.size
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = FeedbackDialogFragment()
        sheet.show(main.supportFragmentManager, null)
        // Idling lets show commit so the sheet's binding exists before typing.
        ShadowLooper.idleMainLooper()
        sheet.binding.etContent.setText("Downloads are slow")
        assertTrue(sheet.binding.tvSubmit.isEnabled)
        sheet.binding.tvSubmit.performClick()
        // A second idle lets the dismissal run before isAdded is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
        assertTrue(receivedAfter(before).single().contains("Downloads are slow"))
    }
}
