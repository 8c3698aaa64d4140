/*
 * Reads whether the rating flow has finished, from a JSON-encoded Boolean kept in the app's data
 * store under RatingDialog's key.
 */
package app.ads

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.utils.DataStoreUtils
import com.zw.common.RatingDialog

object RatingPrefs {

    fun isRatingFinish(context: Context): Boolean {
        val json = with(DataStoreUtils) { context.dataStore.sync }[RatingDialog.ratingFinishPreference.key] as String?
        var finished: Boolean? = null
        if (json != null) {
            try {
                finished = Gson().fromJson<Any>(json, object : TypeToken<Boolean>() {}.type) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A missing key, bad JSON or a stored JSON null all give false.
        return finished ?: false
    }
}
