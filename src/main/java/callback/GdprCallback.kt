package callback

import android.app.Activity
import com.zw.common.ad.AdSceneBean

/**
 * A lazy extra of a screen's intent (R8 merged these initialisers into one class by kind): kind 5 is
 * the old splash screen's AdSceneBean ("scene"), kind 15 the page URL ("url").
 */
class GdprCallback(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> activity.intent.getParcelableExtra("scene", AdSceneBean::class.java)
        else -> activity.intent.getStringExtra("url")
    }
}
