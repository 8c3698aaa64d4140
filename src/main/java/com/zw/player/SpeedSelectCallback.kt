package com.zw.player

import com.zw.player.PlayerController.Companion.speedAdapterOf

/** A chosen speed row: it becomes the checked row and the player's speed (Auto, 0, plays at 1x). */
class SpeedSelectCallback(private val controller: PlayerController) : (SpeedItem) -> Unit {
    override fun invoke(item: SpeedItem) {
        controller.speedAdapterOf().check(item.position)
        controller.playbackSpeed = if (item.data.second == 0F) 1F else item.data.second
        controller.getPlayerView()?.speed(controller.playbackSpeed)
        controller.startSpeedPanelJob()
    }
}
