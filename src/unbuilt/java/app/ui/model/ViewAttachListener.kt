/*
 * Tracks whether a view is attached and hands out a RequestManager for it, re-enqueuing the stored
 * request on attach and cancelling its job and observers on detach.
 */
package app.ui.model

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Job
import request.RequestManager

class ViewAttachListener(
    val view: View
) : View.OnAttachStateChangeListener {

    var requestManager: RequestManager? = null
    var pendingJob: Job? = null
    var attachedCallback: AttachedCallback? = null
    var isAttached = false

    @Synchronized
    fun obtainRequestManager(): RequestManager {
        // The old manager is reused only on the main thread after an attach; reuse clears the
        // flag, so a second call makes a new one.
        val oldRequestManager = requestManager
        if (oldRequestManager != null &&
            Looper.myLooper() == Looper.getMainLooper() &&
            isAttached
        ) {
            isAttached = false
            return oldRequestManager
        }
        // Replacing the manager cancels any pending job first.
        pendingJob?.cancel(null)
        val newRequestManager = RequestManager(view)
        requestManager = newRequestManager
        pendingJob = null
        return newRequestManager
    }

    override fun onViewDetachedFromWindow(view: View) {
        // With no attachedCallback, neither callback changes the flag, the job or any request.
        val lastAttach = attachedCallback ?: return
        lastAttach.job.cancel(null)
        val observer = lastAttach.observer
        if (observer is LifecycleObserver) {
            lastAttach.lifecycle.removeObserver(observer)
        }
        lastAttach.lifecycle.removeObserver(lastAttach)
    }


    override fun onViewAttachedToWindow(view: View) {
        val lastAttach = attachedCallback ?: return
        isAttached = true
        val imageLoader = lastAttach.imageLoader
        imageLoader.enqueue(lastAttach.request)
    }

}
