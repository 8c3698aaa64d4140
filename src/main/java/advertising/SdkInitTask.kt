package advertising

import android.content.Context
import ads.AdInitializer
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts the AdMob SDK off the main thread (RemoteConfigManager launches it on IO).
 */
class SdkInitTask(val context: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AdInitializer.init(context)
    }
}
