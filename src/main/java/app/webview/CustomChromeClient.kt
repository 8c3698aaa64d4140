/*
 * Bridges WebView chrome events into coroutine flows and handles full-screen custom views.
 * Progress and titles are emitted on the main dispatcher for collectors to observe, and favicons
 * are saved on the IO dispatcher. A custom view is added over the current activity's content and
 * tracked in two fields, and onHideCustomView clears those fields so the next show can proceed.
 */
package app.webview

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.coroutines.CoroutineLauncher
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import prefs.saveFavicon

class CustomChromeClient : WebChromeClient() {

    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null

    /**
     * A StateFlow keeps only the latest value, so collectors see the current progress and skip
     * repeats of the same number.
     */
    val progressFlow = MutableStateFlow(0)
    /**
     * With no replay or buffer, each emit waits for active collectors, and a title emitted while
     * none collect is lost.
     */
    val titleFlow = MutableSharedFlow<String>()

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        CoroutineLauncher.launchMain { progressFlow.emit(newProgress) }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        val bitmap = icon ?: return
        val url = view?.url ?: return

        CoroutineLauncher.launch {
            withContext(Dispatchers.IO) {
                saveFavicon(bitmap, url)
            }
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        val url = view.url
        // Titles are not emitted for a view with no URL yet, e.g. a blank initial page.
        if (url.isNullOrEmpty()) return

        CoroutineLauncher.launchMain { titleFlow.emit(title) }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (view == null) {
            onHideCustomView()
            return
        }

        // The cast assumes the view's context is a ContextWrapper whose base is an Activity; any
        // other context throws ClassCastException.
        val activity = (view.context as ContextWrapper).baseContext as Activity

        log("activity = $activity, currentActivity = ${ActivityUtils.currentActivity}")

        // Requests coming from an activity that is not in front are ignored.
        if (activity != ActivityUtils.currentActivity) return

        // While one view is showing, a new request is refused at once by reporting its view as
        // hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }

        customView = view
        customViewCallback = callback

        // MATCH_PARENT both ways, so the view fills the window.
        activity.window?.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        if (customView == null) return
        // The callback is told first so the WebView can restore its own content, then the view is
        // detached and the state reset.
        customViewCallback?.onCustomViewHidden()
        customView?.parent?.let { (it as ViewGroup).removeView(customView) }
        customView = null
        customViewCallback = null
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        log("onCreateWindow")
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onCloseWindow(view: WebView?) {
        super.onCloseWindow(view)
        log("onCloseWindow")
    }
}
