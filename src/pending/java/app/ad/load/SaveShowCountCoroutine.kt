package app.ad.load

import com.melvitix.tools.utils.DataStoreUtils

class SaveShowCountCoroutine() {
    suspend fun run() {
        // Writes only when a DataStore could be created; otherwise the cached show count stays
        // unsaved.
        AdLimits.dataStore.value?.let {
            DataStoreUtils.set(it, AdLimits.showCountKey, AdLimits.showCountCache)
        }
    }

}
