/*
 * Runs one user-chosen privacy cleanup when invoked as a plain function. Each branch wipes cache,
 * cookies or browsing history, then shows the same success toast and logs a matching analytics
 * event.
 */
package app.webview

import app.ads.AnalyticsEvent
import app.ads.AnalyticsTracker
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import com.melvitix.tools.base.BaseActivity
import app.util.ToastUtils
import browser.HistoryManager
import tasks.TaskRunner

/**
 * The type code selects the cleanup; the activity supplies the context for strings and the
 * throwaway WebView.
 */
class ClearDataAction(
    val activity: BaseActivity<*>,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        // Only 0 and 1 are matched exactly; any other value, such as 2 or -1, falls through to
        // clearing history.
        when (type) {
            0 -> {
                clearCache(activity)
            }

            1 -> {
                clearCookies(activity)
            }

            else -> {
                clearHistory(activity)
            }
        }
    }

    private fun clearCache(context: Context) {
        // clearCache is an instance method but clears the app's shared WebView cache, so a
        // temporary view is built and destroyed right after; true also deletes disk files.
        WebView(context).apply {
            clearCache(true)
            destroy()

            val str: String = context.getString(2131951881)
            ToastUtils.show(
                R.drawable.ic_success,
                R.drawable.bridge_toast_success,
                str,
            )
            AnalyticsTracker.logEvent(AnalyticsEvent.CLEAR_CACHE, null)
        }
    }

    private fun clearHistory(context: Context) {
        // Deletion runs on the task runner, so the toast and event below fire before it has
        // finished.
        TaskRunner.execute { HistoryManager.deleteAll() }

        val str: String = context.getString(R.string.privacy_clear)
        ToastUtils.show(
            R.drawable.ic_success,
            R.drawable.bridge_toast_success,
            str,
        )
        AnalyticsTracker.logEvent(AnalyticsEvent.CLEAR_HISTORY, null)
    }

    private fun clearCookies(context: Context) {
        CookieManager.getInstance().apply {
            // With a null callback the removal is not awaited, so the toast can appear before
            // cookies are gone.
            removeAllCookies(null)

            val str: String = context.getString(R.string.privacy_clear)
            ToastUtils.show(
                R.drawable.ic_success,
                R.drawable.bridge_toast_success,
                str,
            )
            AnalyticsTracker.logEvent(AnalyticsEvent.CLEAR_COOKIES, null)
        }
    }
}
