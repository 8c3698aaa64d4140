package com.zw.player

import android.content.Intent
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.SinglePeriodTimeline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlayerControllerTest {
    private fun open(): PlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra(PlayerActivity.PLAY_ITEM, PlayItem("/nowhere/clip.mp4", "clip", 0L))
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun controllerShowsWhatThePlayerReports() {
        val activity = open()
        val controller = activity.binding.playerController
        val portrait = controller.binding.layoutPortrait
        // Robolectric decodes no video: the player's reports are handed to the controller's listeners.
        PlayerEventListener(controller, 1).onIsPlayingChanged(true)
        assertEquals(R.mipmap.icon_player_pause, shadowOf(portrait.ivPlay.drawable).createdFromResId)
        PlayerEventListener(controller, 1).onIsPlayingChanged(false)
        assertEquals(R.mipmap.icon_player_play, shadowOf(portrait.ivPlay.drawable).createdFromResId)
        val timeline = SinglePeriodTimeline(600_000_000L, true, false, false, null, MediaItem.fromUri("/nowhere/clip.mp4"))
        PlayerEventListener(controller, 1).onTimelineChanged(timeline, Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE)
        assertEquals("/10:00", controller.binding.tvDuration.text.toString())
        assertEquals(600_000, portrait.sbProgress.max)
        PlayerStateListener(controller, 1)(65_000L)
        assertEquals("01:05", controller.binding.tvPosition.text.toString())
        assertEquals(65_000, portrait.sbProgress.progress)
        portrait.ivShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("video/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.type)
    }

    @Test
    fun choosingASpeedSetsItOnThePlayer() {
        val activity = open()
        val rv = activity.binding.playerController.binding.layoutPortrait.rvSpeed
        assertEquals(View.VISIBLE, activity.binding.playerController.binding.layoutPortrait.clContainer.visibility)
        // Rows: Auto, 3.0x, 2.0x, 1.5x, 1.0x, 0.75x, 0.5x.
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2F, activity.binding.playerView.player.playbackParameters.speed)
        assertTrue(rv.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        // Auto plays at normal speed.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1F, activity.binding.playerView.player.playbackParameters.speed)
    }
}
