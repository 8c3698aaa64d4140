package com.zw.player

import android.view.OrientationEventListener

/** Keeps the controller's device rotation (degrees) current while enabled. */
class OrientationListener(private val controller: PlayerController) : OrientationEventListener(controller.context) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation != ORIENTATION_UNKNOWN) controller.deviceRotation = orientation
    }
}
