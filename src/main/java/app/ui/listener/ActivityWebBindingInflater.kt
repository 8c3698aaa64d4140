/*
 * Wraps ActivityWebBinding.inflate as a function object, so it can serve as an inflate function.
 */
package app.ui.listener

import android.view.LayoutInflater
import app.ui.binding.ActivityWebBinding

/** Inflates WebActivity's layout. */
object ActivityWebBindingInflater : (LayoutInflater) -> ActivityWebBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWebBinding = ActivityWebBinding.inflate(inflater)
}
