package feedback

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.melvitix.tools.utils.createRetrofit
import com.zw.dl.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends feedback to the feedback server, whose base URL is the setting R.string.feedback_base_url. */
class FeedbackViewModel : ViewModel() {
    /** The last send; it may still run after the screen that asked for it has closed. */
    var job: Job? = null

    /**
     * Posts the message as JSON to api/feedback/add. Not in viewModelScope: both callers close
     * their screen right after asking. A failed send is logged.
     */
    fun submitFeedback(context: Context, title: String, contact: String, type: Int, content: String) {
        val api = context.getString(R.string.feedback_base_url).createRetrofit().create(FeedbackApi::class.java)
        val json = Gson().toJson(mapOf("title" to title, "contact" to contact, "type" to type, "content" to content))
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                api.addFeedback(json.toRequestBody("application/json".toMediaType()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
