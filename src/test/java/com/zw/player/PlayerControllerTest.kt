package com.zw.player

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import com.zw.dl.tap
import com.zw.dl.waitFor
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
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
        tap(portrait.rvSpeed.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(2F, activity.binding.playerView.player.playbackParameters.speed)
        // A tap on free space closes the list and brings the controls back.
        tap(controller.binding.clOverlay)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, controller.binding.clOverlay.visibility)
        assertEquals(View.VISIBLE, portrait.clControls.visibility)
    }
}
