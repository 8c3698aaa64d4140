/*
 * Robolectric tests of the passcode-protected private media screen. PrivateMediaActivity shows a
 * PasswordFragment in its container until the right code is typed, and then a MediaFragment. A
 * code is entered by setting the password field's text and idling the looper, with no confirm
 * step. The stored code lives in the PasscodeStore singleton. The tests cover moving a download
 * into private media, refusing a wrong code and locking again after the app was in the background.
 */
package com.video.mediacore_ui

import app.filter.PasscodeStore
import app.list.PasswordFragment
import com.zw.dl.R
import media.MediaFragment
import media.finishDownload
import media.mediaTab
import media.titles
import com.zw.dl.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrivateMediaTest {
    private fun open(): ActivityController<PrivateMediaActivity> =
        Robolectric.buildActivity(PrivateMediaActivity::class.java).setup().also { ShadowLooper.idleMainLooper() }

    private fun PrivateMediaActivity.shown() = supportFragmentManager.findFragmentById(R.id.private_container)

    /**
     * Setting the text is enough to submit the code. Idling runs the resulting fragment change, so
     * shown() reflects it.
     */
    private fun PrivateMediaActivity.type(code: String) {
        (shown() as PasswordFragment).binding.passwordEt.setText(code)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun movedToPrivateLeavesThePublicListAndShowsBehindThePasscode() {
        finishDownload("secret")
        val (_, media) = mediaTab()
        waitFor { "secret" in media.titles() }
        // In editing mode the download is selected by its index in the list, and the move button
        // moves it.
        media.viewModel.startEditing()
        media.viewModel.toggle(media.titles().indexOf("secret"))
        media.binding.move.performClick()
        waitFor { "secret" !in media.titles() }

        val screen = open().get()
        // No code yet: the first 4 digits set it.
        screen.type("1234")
        assertEquals("1234", PasscodeStore.getInstance().passcode)
        val private = screen.shown() as MediaFragment
        waitFor { "secret" in private.titles() }
    }

    @Test
    fun wrongCodeIsRefusedAndTheRightOneOpens() {
        PasscodeStore.getInstance().passcode = "4321"
        val screen = open().get()
        assertTrue(screen.shown() is PasswordFragment)
        val toasts = ShadowToast.shownToastCount()
        screen.type("1111")
        // A wrong code shows exactly one toast, keeps the password screen and leaves the stored
        // code unchanged.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertTrue(screen.shown() is PasswordFragment)
        assertEquals("4321", PasscodeStore.getInstance().passcode)
        screen.type("4321")
        assertTrue(screen.shown() is MediaFragment)
    }

    @Test
    fun lockComesBackAfterTheAppWasInTheBackground() {
        PasscodeStore.getInstance().passcode = "4321"
        val controller = open()
        controller.get().type("4321")
        // After going to the background and coming back, the unlocked activity starts a new
        // PrivateMediaActivity.
        controller.pause().stop()
        controller.restart().resume()
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(PrivateMediaActivity::class.java.name, next.component?.className)
        val again = Robolectric.buildActivity(PrivateMediaActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        // The new instance asks for the code again.
        assertTrue(again.shown() is PasswordFragment)
        controller.pause().stop().destroy()
        // Once the first activity is destroyed, LockManager is no longer locked.
        assertFalse(passcode.LockManager.locked)
    }
}
