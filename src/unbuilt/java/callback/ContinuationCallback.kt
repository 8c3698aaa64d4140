/*
 * Bridges two callback styles, Retrofit's Callback and Play services' OnCompleteListener, onto a
 * single CancellableContinuation supplied by the caller. Whichever callback fires resumes the
 * suspended coroutine with a value, fails it with an exception or cancels it.
 */
package callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 将协程的 Continuation 和回调接口组合起来，实现协程支持。
 */
class ContinuationCallback(@JvmField val continuation: CancellableContinuation<Any?>) : OnCompleteListener<Any?>, Callback<Any?> {

    /**
     * http Reuqest 在失败的时候调用的回调。
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    /**
     * http request 收到响应时调用的回调。
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Retrofit calls onResponse for any HTTP response, including error statuses, so the
        // coroutine resumes normally with the whole Response and must check it; only transport
        // failures reach onFailure.
        continuation.resume(response)
    }

    /**
     * 任务完成时根据结果恢复或取消协程。
     */
    override fun onComplete(task: Task<Any?>) {
        // A set exception is checked before cancellation, so a task that has an exception always
        // fails the coroutine rather than cancelling it.
        val ex = task.exception
        if (ex != null) continuation.resumeWithException(ex)
        else if (task.isCanceled) continuation.cancel(null)
        else continuation.resume(task.result)
    }
}
