package app.ui.listener

import android.view.LayoutInflater
import app.ui.binding.WebBinding2

/** Inflates WebActivity's layout. */
object ActivityWebBindingInflater : (LayoutInflater) -> WebBinding2 {
    override fun invoke(inflater: LayoutInflater): WebBinding2 = WebBinding2.inflate(inflater)
}
