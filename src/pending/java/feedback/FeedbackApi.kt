package feedback

import bb.a_2
import bb.o_2
import okhttp3.RequestBody

/**
 * addFeedback suspends, so it can only be called from a coroutine or another suspend function.
 */
interface FeedbackApi {

    @o_2("api/feedback/add")
    suspend fun addFeedback(@a_2 body: RequestBody): Any

}
