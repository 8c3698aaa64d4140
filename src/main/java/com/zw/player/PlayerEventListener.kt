package com.zw.player

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline

/** The player's state shown on the controller: play/pause icon, and the duration once the timeline knows it. */
class PlayerEventListener(private val controller: PlayerController, val kind: Int) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val icon = if (isPlaying) R.mipmap.icon_player_pause else R.mipmap.icon_player_play
        controller.binding.layoutLandscape.ivPlay.setImageResource(icon)
        controller.binding.layoutPortrait.ivPlay.setImageResource(icon)
    }

    /** The placeholder timeline reported before the media is read has no duration yet. */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        if (timeline.isEmpty) return
        val duration = timeline.getWindow(0, Timeline.Window()).durationMs
        if (duration == C.TIME_UNSET) return
        controller.duration = duration
        controller.binding.layoutLandscape.sbProgress.max = duration.toInt()
        controller.binding.layoutPortrait.sbProgress.max = duration.toInt()
        controller.binding.tvDuration.text = "/" + PlayerController.formatTime(duration)
    }
}
