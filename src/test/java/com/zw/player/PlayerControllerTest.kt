package com.zw.player

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zw.dl.tap
import com.zw.dl.waitFor
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {
    @get:Rule val dir = TemporaryFolder()

    /** Opens the player on a 10-second clip that ffmpeg makes, and waits until it plays. */
    private fun open(): ActivityController<PlayerActivity> {
        val clip = File(dir.root, "clip.mp4")
        val ffmpeg = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=10", "-pix_fmt", "yuv420p", clip.path)
        assertEquals(0, ffmpeg.inheritIO().start().waitFor())
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.PLAY_ITEM, PlayItem(clip.path, "clip", 0L))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent)
        // The system starts an activity in its manifest orientation; Robolectric does not apply it.
        player.get().requestedOrientation = app.packageManager.getActivityInfo(ComponentName(app, PlayerActivity::class.java), 0).screenOrientation
        player.setup()
        waitFor("the clip to play") { player.get().binding.playerView.isPlaying }
        return player
    }

    /** A finger drawn across [view] from one point to another, given as fractions of its size, where the finger lands. */
    private fun swipe(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = if (step == 0) MotionEvent.ACTION_DOWN else if (step == 10) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            val x = at[0] + view.width * (fromX + (toX - fromX) * step / 10)
            val y = at[1] + view.height * (fromY + (toY - fromY) * step / 10)
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20L, action, x, y, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theVideoAnswersSwipesAtOpenAndATapBringsHiddenControlsBack() {
        val activity = open().get()
        val controller = activity.binding.playerController
        val player = activity.binding.playerView
        val start = player.currentPosition
        // Half the width across seeks half of the 10-second clip.
        swipe(controller, 0.25F, 0.5F, 0.75F, 0.5F)
        assertTrue(player.currentPosition >= start + 4_000)
        // Up most of the height at the right edge, where the closed speed list lies, turns the volume full.
        val audio = activity.getSystemService(AudioManager::class.java)!!
        swipe(controller, 0.99F, 0.8F, 0.99F, 0.15F)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The controls hide after 3 s; a tap on the video brings them back.
        val portrait = controller.binding.layoutPortrait
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(View.GONE, portrait.clControls.visibility)
        tap(controller)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, portrait.clControls.visibility)
    }

    @Test
    fun controlsAnswerTouchesAndRotateSwitchesTheLayout() {
        val screen = open()
        val activity = screen.get()
        val controller = activity.binding.playerController
        val portrait = controller.binding.layoutPortrait
        val landscape = controller.binding.layoutLandscape
        assertEquals("/00:10", controller.binding.tvDuration.text.toString())
        assertEquals(R.mipmap.icon_player_pause, shadowOf(portrait.ivPlay.drawable).createdFromResId)
        assertEquals(View.VISIBLE, portrait.clContainer.visibility)
        assertEquals(View.GONE, landscape.clContainer.visibility)
        tap(portrait.ivPlay)
        waitFor("the pause") { !activity.binding.playerView.isPlaying }
        assertEquals(R.mipmap.icon_player_play, shadowOf(portrait.ivPlay.drawable).createdFromResId)
        tap(portrait.ivShare)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        tap(portrait.ivScreenLocked)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // The system turns the screen as the player asked.
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()
        assertEquals(View.VISIBLE, landscape.clContainer.visibility)
        assertEquals(View.GONE, portrait.clContainer.visibility)
    }

    @Test
    fun theSpeedButtonOpensTheListAndARowSetsTheSpeed() {
        val activity = open().get()
        val controller = activity.binding.playerController
        val portrait = controller.binding.layoutPortrait
        tap(portrait.ivSpeed)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, portrait.clControls.visibility)
        // Rows: Auto, 3.0x, 2.0x, 1.5x, 1.0x, 0.75x, 0.5x.
        val row = { position: Int -> portrait.rvSpeed.findViewHolderForAdapterPosition(position)!!.itemView as TextView }
        tap(row(2))
        assertEquals(2F, activity.binding.playerView.player.playbackParameters.speed)
        // The chosen row stands apart from the others.
        assertNotEquals(row(1).currentTextColor, row(2).currentTextColor)
        // A tap on free space closes the list and brings the controls back.
        tap(controller.binding.clOverlay)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, controller.binding.clOverlay.visibility)
        assertEquals(View.VISIBLE, portrait.clControls.visibility)
        assertEquals(View.GONE, portrait.rvSpeed.visibility)
    }
}
