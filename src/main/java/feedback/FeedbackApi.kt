/*
 * Retrofit endpoint that posts a raw request body to the feedback-add path.
 */
package feedback

import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

interface FeedbackApi {

    @POST("api/feedback/add")
    suspend fun addFeedback(@Body body: RequestBody): Any

}
