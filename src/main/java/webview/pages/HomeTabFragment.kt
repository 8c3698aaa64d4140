package webview.pages

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.search2.SearchAction
import app.search2.SearchFlowCollectCoroutine
import browser.TabPageManager
import browser.WebviewTableStore
import com.video.webview.databinding.FragmentHomeTabBinding
import kotlinx.coroutines.launch

/**
 * The browser's home page: the search box with the engine button and the tabs button. The box
 * opens the search page; what is searched there opens in the browser tab page.
 */
class HomeTabFragment : PageFragment<FragmentHomeTabBinding>() {
    override val inflate: (LayoutInflater) -> FragmentHomeTabBinding = FragmentHomeTabBinding::inflate

    override val isSearchPageVisible: Boolean
        get() = binding.searchPageView.isVisible

    override fun hideSearchPageIfVisible() {
        if (binding.searchPageView.isVisible) {
            binding.searchPageView.hide()
        }
    }

    override fun init() {
        binding.searchTv.setOnClickListener(this)
        binding.tabsTv.setOnClickListener(this)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            binding.searchPageView.searchFlow.collect {
                if (it.action == SearchAction.SEARCH_GO) {
                    binding.searchPageView.hide()
                    openUrl(it.searchContent)
                }
            }
        }
        scope.launch { SearchFlowCollectCoroutine(binding.searchPageView) }
        scope.launch {
            WebviewTableStore.tabListFlow.collect { binding.tabsTv.text = it.size.toString() }
        }
    }

    /** Shows the browser tab page and loads url in the current tab (a new one if there is none). */
    suspend fun openUrl(url: String) {
        viewModel.onPageEvent(PageType.BROWSER_PAGE)
        TabPageManager.loadUrlEvent.emit(url to "")
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.searchTv -> binding.searchPageView.show("")
            binding.tabsTv -> viewModel.onPageEvent(PageType.TABS_PAGE)
        }
    }
}
