/*
 * Supplies the preferences DataStore for the lazy property in AdLimits, or null while
 * BaseApplication.context is unset.
 */
package app.ad.load

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.utils.DataStoreUtils

class DataStoreProvider : () -> DataStore<Preferences>? {

    override fun invoke(): DataStore<Preferences>? {
        return BaseApplication.context?.let { with(DataStoreUtils) { it.dataStore } }
    }

}
