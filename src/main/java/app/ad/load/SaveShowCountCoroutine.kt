package app.ad.load

import com.melvitix.tools.utils.DataStoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// arity is the suspend lambda's arity (2), which the caller passes.
class SaveShowCountCoroutine(val arity: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes only when a DataStore could be created; otherwise the cached show count stays
        // unsaved.
        AdLimits.dataStore.value?.let {
            with(DataStoreUtils) { it.set(AdLimits.showCountKey, AdLimits.showCountCache) }
        }
    }

}
