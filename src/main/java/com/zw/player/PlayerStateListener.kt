package com.zw.player

/** kind 0: the system volume changed (Int); kind 1: the play position changed (Long, ms). */
class PlayerStateListener(private val controller: PlayerController, val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        if (kind == 0) controller.updateVolumeIcon(value as Int)
        else {
            val position = value as Long
            controller.binding.layoutLandscape.sbProgress.progress = position.toInt()
            controller.binding.layoutPortrait.sbProgress.progress = position.toInt()
            controller.binding.tvPosition.text = PlayerController.formatTime(position)
        }
    }
}
