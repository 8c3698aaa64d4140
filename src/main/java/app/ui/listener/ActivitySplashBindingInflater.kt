package app.ui.listener

import android.view.LayoutInflater
import app.ui.binding.ProgressBinding

/** Inflates the ad screen's layout (the launch progress layout). */
object ActivitySplashBindingInflater : (LayoutInflater) -> ProgressBinding {
    override fun invoke(inflater: LayoutInflater): ProgressBinding = ProgressBinding.inflate(inflater)
}
