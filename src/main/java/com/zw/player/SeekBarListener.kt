/*
 * Drives seeking from either progress bar through the controller's seekTarget. Starting a drag
 * stores the bar's value and shows the seek panel, each user move updates the target and its time
 * text, and letting go seeks the player there, hides the panel and restarts auto-hide.
 */
package com.zw.player

import android.view.View
import android.widget.SeekBar

/** Dragging a progress bar previews the target time; letting go seeks there. */
class SeekBarListener(private val controller: PlayerController) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by playback updates is ignored, so it cannot overwrite the target during a
        // drag.
        if (!fromUser) return
        controller.seekTarget = progress.toLong()
        controller.binding.tvPosition.text = PlayerController.formatTime(controller.seekTarget)
        controller.binding.tvDuration.text = "/" + PlayerController.formatTime(controller.duration)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        controller.seekTarget = seekBar.progress.toLong()
        controller.binding.clSeek.visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        controller.getPlayerView()?.seekTo(controller.seekTarget)
        controller.binding.clSeek.visibility = View.GONE
        controller.scheduleAutoHide()
    }
}
