package app.ad.load

import com.melvitix.tools.utils.DataStoreUtils

class SaveClickCountCoroutine() {
    suspend fun run() {
        // Writes only when a DataStore could be created; otherwise the cached click count stays
        // unsaved.
        AdLimits.dataStore.value?.let {
            DataStoreUtils.set(it, AdLimits.clickCountKey, AdLimits.clickCountCache)
        }
    }

}
