package app.ads

import com.melvitix.tools.utils.SizeUtils

/** Where the app's toasts stand: offsetY pixels below the top of the screen. */
object ToastDefaults {
    val offsetY: Int get() = SizeUtils.getPx(80).toInt()
}
