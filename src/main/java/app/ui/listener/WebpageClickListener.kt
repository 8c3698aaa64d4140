package app.ui.listener

import androidx.activity.OnBackPressedCallback

/** Back-press handlers; BACK_PRESSED does nothing, so back is blocked where it is added. */
object WebpageClickListener {
    @JvmField
    val BACK_PRESSED: OnBackPressedCallback.() -> Unit = {}
}
