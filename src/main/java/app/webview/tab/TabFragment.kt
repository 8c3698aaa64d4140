package app.webview.tab

import android.view.LayoutInflater
import android.view.View
import adapter.MoreMenuHandler
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.search2.SearchFlowCollectCoroutine
import app.search2.SearchReloadCoroutine
import browser.TabPageManager
import com.video.webview.databinding.FragmentWebBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import webview.pages.PageFragment
import webview.pages.PageType

/**
 * The browser tab page: the title bar (back, forward, address box with reload, tab count, menu), the
 * loading bar and the current tab's WebView, with its search page on top when the address box is
 * tapped. It follows the tab store, the load requests and the current tab's loading state.
 */
class TabFragment : PageFragment<FragmentWebBinding>() {
    override val inflate: (LayoutInflater) -> FragmentWebBinding = FragmentWebBindingInflater

    lateinit var mTabPageManager: TabPageManager

    /** The collectors of the shown tab's loading state, replaced when another tab is shown. */
    private var webClientJob: Job? = null

    override val isSearchPageVisible: Boolean
        get() = binding.searchPageView.isVisible

    override fun hideSearchPageIfVisible() {
        if (binding.searchPageView.isVisible) {
            binding.searchPageView.hide()
        }
    }

    override fun init() {
        mTabPageManager = TabPageManager(binding.webContainer)
        binding.backButton.setOnClickListener(this)
        binding.forwardButton.setOnClickListener(this)
        binding.tabCount.setOnClickListener(this)
        binding.searchView.binding.editText.isFocusable = false
        binding.searchView.binding.editText.setOnClickListener(this)
        binding.searchView.binding.editOperateIv.setOnClickListener(this)
        binding.menuMoreView.menuOptionListener = MoreMenuHandler(requireActivity(), null)::handleOption
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { collectTabEntityFlow() }
        scope.launch { collectSearchFlow() }
        scope.launch { collectCloseTabFlow() }
        scope.launch { collectThemeFlow() }
        scope.launch { collectTabListFlow(this@TabFragment) }
        scope.launch { collectReloadFlow(binding.searchView, this@TabFragment) }
        scope.launch { binding.searchPageView.searchFlow.collect(FragmentStateCollector(this@TabFragment, 8)) }
        scope.launch { SearchFlowCollectCoroutine(binding.searchPageView) }
    }

    /** Starts following the loading progress, title and URL of the shown tab. */
    fun collectWebClient() {
        webClientJob?.cancel()
        webClientJob = viewLifecycleOwner.lifecycleScope.launch {
            launch { collectLoadingProgress() }
            launch { collectLoadingTitle() }
            launch { collectLoadingUrl() }
        }
    }

    /** The shown tab was closed: back to the home page. */
    fun onCurrentTabClosed() {
        viewModel.onPageEvent(PageType.HOME_PAGE)
    }

    /** Goes back in the tab's page history; false when there is nothing to go back to. */
    fun backPage(): Boolean {
        val adapter = mTabPageManager.adapter ?: return false
        if (adapter.onFullScreenVideoBack()) return true
        if (!adapter.canBackPage()) return false
        adapter.backPage()
        return true
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backButton -> requireActivity().onBackPressedDispatcher.onBackPressed()
            binding.forwardButton -> mTabPageManager.adapter?.let { if (it.canNextPage()) it.nextPage() }
            binding.tabCount -> viewModel.onPageEvent(PageType.TABS_PAGE)
            binding.searchView.binding.editText -> binding.searchPageView.show(mTabPageManager.adapter?.getWebUrl() ?: "")
            binding.searchView.binding.editOperateIv -> viewLifecycleOwner.lifecycleScope.launch { SearchReloadCoroutine(binding.searchView) }
        }
    }
}
