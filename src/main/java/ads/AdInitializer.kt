package ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the AdMob SDK. Google asks for this off the main thread; LauncherActivity runs it on IO.
 */
object AdInitializer {

    fun init(context: Context) {
        MobileAds.initialize(context)
    }
}
