package callback

import android.app.Activity
import com.zw.common.ad.AdSceneBean

/**
 * Reads an extra of the intent that started a screen, for `by lazy` (one class
 * serves several screens by kind): kind 5 is the old splash screen's AdSceneBean ("scene"), kind
 * 15 WebActivity's page URL ("url").
 */
class IntentExtraReader(private val activity: Activity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> activity.intent.getParcelableExtra("scene", AdSceneBean::class.java)
        15 -> activity.intent.getStringExtra("url")
        else -> null
    }
}
