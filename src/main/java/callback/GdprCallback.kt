package callback

import android.app.Activity
import com.zw.common.ad.AdSceneBean

/**
 * Reads an extra of the intent that started a screen, for `by lazy` (R8 merged these initialisers
 * into one class by kind; the name is the decompiler's, not consent): kind 5 is the old splash
 * screen's AdSceneBean ("scene"), kind 15 WebActivity's page URL ("url").
 */
class GdprCallback(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> activity.intent.getParcelableExtra("scene", AdSceneBean::class.java)
        15 -> activity.intent.getStringExtra("url")
        else -> null
    }
}
