/*
 * A floating button that collects the video results found for the current web page. It shows their
 * count and a parsing animation, and opens the dialogs that list them. Results live in the
 * companion's shared resultsByUrl map, so every instance sees the same set. onResultAdded
 * deduplicates each new bean, pushes it to every registered listener dialog, updates the count
 * badge and logs analytics on the first and fifth result. Each view registers its sniffer listener
 * and observer in init and removes them in onDetachedFromWindow. refreshLoadingState ends the
 * looping animation only once no sniffer tasks remain, which lets showParsingAnimation start it
 * again.
 */
package com.video.parser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.lifecycle.LifecycleCoroutineScope
import coil.load
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import androidx.core.os.bundleOf
import com.melvitix.tools.extended.bundle
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.log
import com.melvitix.tools.widget.FloatLayout
import com.melvitix.tools.widget.round.RoundTextView
import app.ads.AnalyticsEvent
import app.ads.AnalyticsLogger
import app.ads.AnalyticsTracker
import app.ads.ChoiceDialogFragment
import app.ads.EventType
import app.ads.UrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listener.ClickDispatcher
import sniffer.DismissCallback
import sniffer.GoogleSearchAction
import sniffer.ParseSheetDialog
import sniffer.ParserViewInitializer
import sniffer.SnifferListener
import sniffer.SnifferManager
import sniffer.SnifferObserver

class ParserView(context: Context, attrs: AttributeSet) : FloatLayout(context, attrs) {

    companion object {
        /**
         * Shared by every ParserView instance; insertion order is kept, so results stay in
         * arrival order.
         */
        val resultsByUrl = LinkedHashMap<String, VideoBean>()
        var autoShowSheet = true
        /**
         * Each listener's dialog receives every new result in onResultAdded, and access always
         * goes through synchronized(listeners).
         */
        val listeners = LinkedHashSet<SnifferListener>()

        /**
         * A click takes one of three paths: a non-null page host without "google" (any case)
         * offers a Google search, no results opens a progress sheet and parses, and otherwise the
         * results are listed.
         */
        fun onAddButtonClick(view: ParserView) {
            val host = view.pageHost
            if (host != null && !host.contains("google", true)) {
                view.showGoogleSearchDialog()
            } else if (resultsByUrl.isEmpty()) {
                val fm = view.fragmentManager ?: return
                // Returns before parsing while a sheet is already up, so repeated taps don't start
                // a second parse.
                if (view.sheet?.isShowing == true) return
                ParseSheetDialog().apply {
                    setArguments(bundleOf("webUrl" to view.webUrl))
                    setOnDismiss(DismissCallback(view, 0))
                    // Kept so onResultAdded can dismiss this sheet once the first result arrives.
                    view.sheet = this
                    show(fm)
                }
                parseWithYtdlp(view)
            } else {
                view.showResultDialog()
            }
        }

        fun activityOf(view: ParserView) = view.activity

        fun lifecycleScopeOf(view: ParserView) = view.lifecycleScope

        fun onResultAdded(view: ParserView, bean: VideoBean?) {
            // Sniffed results are keyed by the url of the first resolution, and all others
            // by webUrl; a null bean or key adds nothing.
            val key = if (bean != null) {
                if (bean.from == VideoBean.FROM_SNIFFER) bean.resolutions?.firstOrNull()?.url
                else bean.webUrl
            } else null
            // Only a non-null bean under an unseen key goes further; a duplicate key still reaches
            // refreshLoadingState at the end.
            if (bean != null && key != null && resultsByUrl[key] == null) {
                if (bean.from == VideoBean.FROM_SNIFFER) {
                    // A sniffed result whose file length matches one already collected is skipped
                    val fileLength = bean.resolutions?.firstOrNull()?.fileLength
                    var hasSameLength = false
                    for (existing in resultsByUrl.values) {
                        val len = existing.resolutions?.firstOrNull()?.fileLength
                        // Compares against every stored bean, sniffed or not; two null lengths
                        // count as equal, so a sniffed bean without a length is skipped when any
                        // stored first resolution also lacks one.
                        if (fileLength == len) {
                            hasSameLength = true
                            break
                        }
                    }
                    if (hasSameLength) {
                        // Called on this path too, so the animation can still end once no tasks
                        // remain.
                        view.refreshLoadingState()
                        return
                    }
                }
                resultsByUrl[key] = bean
                synchronized(listeners) {
                    listeners.forEach { listener ->
                        with(listener.dialog) {
                            // Inserted at index 0, so the newest result heads each list, and the
                            // callback animates the inserted row.
                            adapter.add(0, VideoItem(this, bean)) { position, _ ->
                                animItemInsert(position)
                            }
                            updateSelectionState()
                        }
                    }
                }
                // Cancelling first makes addLottie replay from its start instead of continuing a
                // running play.
                view.addLottie.cancelAnimation()
                view.addLottie.playAnimation()
                log("onAdd results.size = ${resultsByUrl.size}")
                view.updateCountView()
                // The progress sheet from onAddButtonClick is swapped for the result list as soon
                // as a result is stored.
                if (view.sheet?.isShowing == true) {
                    view.sheet?.dismiss()
                    view.showResultDialog()
                }
                // Matched on the exact size, so each event fires once per collection: the first
                // result logs a success, the fifth logs ANALYSIS_RESULT_GREATER5, and the sixth
                // and later log nothing.
                when (resultsByUrl.size) {
                    1 -> {
                        // A null webUrl falls back to an empty string, and host and link are cut
                        // to 100 characters.
                        val host = UrlUtils.getHost(view.webUrl ?: "")
                        AnalyticsTracker.logEvent(
                            AnalyticsEvent.ANALYSIS_URL_SUCCESS,
                            bundleOf(
                                "analysis_website_name" to host?.take(100),
                                "analysis_website_link" to view.webUrl?.take(100)
                            )
                        )
                        AnalyticsLogger.logEvent(
                            EventType.ANALYSIS_URL_SUCCESS,
                            mapOf("analysis_website_name" to (host?.take(100) ?: ""))
                        )
                    }
                    5 -> {
                        val host = UrlUtils.getHost(view.webUrl ?: "")
                        AnalyticsTracker.logEvent(
                            AnalyticsEvent.ANALYSIS_RESULT_GREATER5,
                            bundleOf(
                                "analysis_website_name" to host?.take(100),
                                "analysis_website_link" to view.webUrl?.take(100)
                            )
                        )
                    }
                }
            }
            view.refreshLoadingState()
        }

        fun showParsingAnimation(view: ParserView) {
            // The loading flag keeps repeated calls from restarting the animation; only
            // refreshLoadingState clears it.
            if (!view.loading) {
                view.loading = true
                view.lottie.apply {
                    cancelAnimation()
                    // INFINITE repeats the animation until it is stopped.
                    setRepeatCount(LottieDrawable.INFINITE)
                    setAnimation("lottie/download_parsing.json")
                    playAnimation()
                }
            }
        }
    }

    var pageTitle: String? = null
    var webUrl: String? = null
    private val observers = LinkedHashSet<Any>()
    var sheet: ParseSheetDialog? = null
    private val pending = LinkedHashSet<Any>()
    var pageHost: String? = null
    var dialog: VideoSelectDialog? = null
    /**
     * Registered with SnifferManager in init and removed in onDetachedFromWindow.
     */
    private val listener = ViewSnifferListener(this)
    /**
     * Added to VideoSniffer in init and removed in onDetachedFromWindow.
     */
    private val callback = SnifferObserver(this, 1)
    var loading = false
    /**
     * Each lazy resolves on first access through the getters below, which cast its value;
     * activity, scope and fragment manager may be null, the three views may not.
     */
    private val activityLazy = lazy(ParserViewInitializer(this, 0))
    private val lifecycleScopeLazy = lazy(ParserViewInitializer(this, 4))
    private val fragmentManagerLazy = lazy(ParserViewInitializer(this, 3))
    private val addLottieLazy = lazy(ParserViewInitializer(this, 1))
    private val lottieLazy = lazy(ParserViewInitializer(this, 5))
    private val countViewLazy = lazy(ParserViewInitializer(this, 2))

    private val activity get() = activityLazy.value as FragmentActivity?
    private val lifecycleScope get() = lifecycleScopeLazy.value as LifecycleCoroutineScope?
    private val fragmentManager get() = fragmentManagerLazy.value as FragmentManager?
    private val addLottie get() = addLottieLazy.value as LottieAnimationView
    private val lottie get() = lottieLazy.value as LottieAnimationView
    private val countView get() = countViewLazy.value as RoundTextView

    init {
        // Both fill the width and height; lottie is added second, so it draws over addLottie.
        addView(addLottie, MATCH_PARENT, MATCH_PARENT)
        addView(lottie, MATCH_PARENT, MATCH_PARENT)
        // SizeUtils.getPx converts 20 and 28 to pixels, making the count badge a 20-by-20 square
        // in the top-end corner, inset by 28 from the top and right.
        val px20 = SizeUtils.getPx(20f).toInt()
        val px28 = SizeUtils.getPx(28f).toInt()
        val lp = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(px20, px20).apply {
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
            topMargin = px28
            rightMargin = px28
        }
        addView(countView, lp)
        // Run at once so a new view shows the count and state of results already in the shared
        // map.
        refreshLoadingState()
        setOnClickListener(ClickDispatcher(this, 3))
        // The lock on the shared set matches the removal in onDetachedFromWindow.
        synchronized(SnifferManager.viewListeners) {
            SnifferManager.viewListeners.add(listener)
        }
        VideoSniffer.addListener(callback)
    }

    fun updateCountView() {
        // The badge is hidden when empty; with three results it shows "3".
        countView.visibility = if (resultsByUrl.isNotEmpty()) View.VISIBLE else View.GONE
        countView.setText("${resultsByUrl.size}")
    }

    fun refreshLoadingState() {
        // Pending web tasks or active sniffer tasks keep the animation running and leave loading
        // true.
        val isWeb = synchronized(SnifferManager.pendingTasks) { SnifferManager.pendingTasks.size > 0 }
        if (isWeb || VideoSniffer.hasActiveTasks()) return
        lottie.cancelAnimation()
        if (resultsByUrl.isEmpty()) {
            // A static image replaces the animation: the failure icon with no results, the success
            // icon otherwise.
            lottie.load(R.mipmap.download_failed)
        } else {
            lottie.load(R.mipmap.download_success)
        }
        log("onEnd results.size = ${resultsByUrl.size}")
        updateCountView()
        loading = false
    }

    fun interceptRequest(view: WebView, request: WebResourceRequest) {
        // Sniffing runs on the main dispatcher inside the view's lifecycle scope; with no scope
        // the request is not sniffed.
        lifecycleScope?.launch(Dispatchers.Main) { sniffRequest(view, this@ParserView, request) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        synchronized(SnifferManager.viewListeners) {
            SnifferManager.viewListeners.remove(listener)
        }
        VideoSniffer.removeListener(callback)
        // Only the stored reference is cleared here; the dialog itself is not dismissed.
        dialog = null
    }

    fun showGoogleSearchDialog() {
        // Without a fragment manager nothing is shown.
        val fm = fragmentManager ?: return
        val context = getContext()
        ChoiceDialogFragment().apply {
            setArguments(
                bundle(
                    "KEY_ICON" to R.mipmap.ic_logo,
                    "KEY_TITLE" to context.getString(R.string.likely_captured_failed),
                    "KEY_SUBTITLE" to context.getString(R.string.likely_captured_failed2, pageHost),
                    "KEY_ON_CONFIRM" to (context.getString(R.string.search_and_save) to GoogleSearchAction)
                )
            )
            show(fm)
        }
    }

    fun showResultDialog() {
        val fm = fragmentManager ?: return
        // A dialog already showing blocks a second one; the stored reference is what
        // onDetachedFromWindow clears.
        if (dialog?.isShowing == true) return
        VideoSelectDialog().apply {
            setArguments(bundleOf("webUrl" to this@ParserView.webUrl, "webTitle" to this@ParserView.pageTitle))
            setOnDismiss(DismissCallback(this@ParserView, 1))
            this@ParserView.dialog = this
            show(fm)
        }
    }
}
