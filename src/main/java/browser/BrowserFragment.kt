package browser

import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.ad.load.AdEventRouter
import com.melvitix.tools.base.BaseFragment
import com.zw.common.ad2.view.AdTemplateView
import com.zw.dl.R
import com.zw.dl.databinding.FragmentBrowserBinding
import kotlinx.coroutines.launch
import webview.pages.PageType
import webview.pages.WebPageViewModel

/**
 * The browser screen of the main activity: it holds the pages of WebPageViewModel (home, browser
 * tab, tabs, ...) and shows the current one; back walks back through the pages. pendingUrl is a
 * URL handed in from outside the app or another screen, opened in a tab when the screen resumes or is shown.
 */
class BrowserFragment : BaseFragment<FragmentBrowserBinding>() {
    override val inflate: (LayoutInflater) -> FragmentBrowserBinding = FragmentBrowserBinding::inflate

    var pendingUrl: String? = null

    private val adCallback = AdEventRouter(this, 6)

    val viewModel: WebPageViewModel by lazy { ViewModelProvider(requireActivity())[WebPageViewModel::class.java] }

    /** Back goes to the page's own back first (search page, tab history), then to the page below. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val page = viewModel.currentPage
            when {
                page == null -> {}
                page.isSearchPageVisible -> page.hideSearchPageIfVisible()
                page is app.webview.tab.TabFragment && page.backPage() -> {}
                viewModel.pageStack.size > 1 -> page.popPage()
                else -> {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }

    /** The ad slot of the "Tab_browser" scene. */
    val adView: AdTemplateView get() = binding.ad

    /**
     * While the view lives, AdEventRouter (type 6) calls [showAd] when a unit of the scene loads.
     */
    override fun init() {
        AdManager.addListener(adCallback)
        showAd()
        // Every page is added once and kept, so each keeps following its flows while hidden.
        val transaction = childFragmentManager.beginTransaction()
        viewModel.pageFragments.values.forEach { if (!it.isAdded) transaction.add(R.id.pages, it).hide(it) }
        transaction.commitNow()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentPageFlow.collect { page ->
                val show = childFragmentManager.beginTransaction()
                viewModel.pageFragments.values.forEach { if (it === page) show.show(it) else show.hide(it) }
                show.commit()
            }
        }
        if (viewModel.currentPage == null) viewModel.onPageEvent(PageType.HOME_PAGE)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onResume() {
        super.onResume()
        AdManager.prepare("Tab_browser")
        openPendingUrl()
    }

    private fun openPendingUrl() {
        val url = pendingUrl ?: return
        pendingUrl = null
        viewLifecycleOwner.lifecycleScope.launch { viewModel.homeFragment.openUrl(url) }
    }

    /**
     * Puts the "Tab_browser" scene's loaded unit, if any, into the ad slot and makes the slot
     * visible.
     */
    fun showAd() {
        val scene = AdManager.getScene("Tab_browser") ?: return
        val unit = AdManager.getAdUnit("Tab_browser", true) ?: return
        if (adView.show(unit, scene, requireActivity)) adView.visibility = View.VISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        backCallback.isEnabled = !hidden
        if (!hidden) openPendingUrl()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {}
}
