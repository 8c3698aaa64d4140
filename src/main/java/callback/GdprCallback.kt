package callback

import android.app.Activity

/**
 * Reads an extra of the activity that started a screen, for `by lazy`: kind 15 is WebActivity's
 * "url" (the name is the decompiler's, not consent).
 */
class GdprCallback(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        15 -> activity.intent.getStringExtra("url")
        else -> null
    }
}
