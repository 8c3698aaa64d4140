/*
 * Drives the incognito home page: init binds click handling, the more-menu and two flows, and
 * onClick routes taps on the search and tabs views. Both collectors run in the view lifecycle
 * scope, so they stop when the view is destroyed. A SEARCH_GO search hides the search page and
 * opens its content through the view model's home fragment.
 */
package app.ui.incognito

import adapter.MoreMenuHandler
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.search2.SearchAction
import browser.WebviewTableStore
import com.video.webview.databinding.FragmentIncognitoHomeBinding
import kotlinx.coroutines.launch
import webview.pages.PageFragment
import webview.pages.PageType

class IncognitoHomeFragment : PageFragment<FragmentIncognitoHomeBinding>() {
    lateinit var mMenuItemAdapter: MoreMenuHandler

    override val inflate = BindingInflater
    override val isSearchPageVisible: Boolean
        get() = binding.searchPageView.isVisible


    override fun hideSearchPageIfVisible() {
        if (binding.searchPageView.isVisible) {
            binding.searchPageView.hide()
        }
    }

    override fun init() {
        // Created before the menu listener below, which calls it for every option.
        mMenuItemAdapter = MoreMenuHandler(
            requireActivity(),
            null
        )
        binding.tabsTv.setOnClickListener(this)
        binding.searchTv.setOnClickListener(this)
        val searchArrowColor = requireContext().getColor(2131100840)
        binding.searchEnginView.setArrowColor(searchArrowColor)
        val menuMoreView = binding.menuMoreView
        menuMoreView.setShowUrlOption(false)
        menuMoreView.menuOptionListener = { option ->
            mMenuItemAdapter.handleOption(option)
        }
        // Each emission of the tab list rewrites the tab count, so three open tabs show 3.
        viewLifecycleOwner.lifecycleScope.launch { WebviewTableStore.tabListFlow.collect { binding.tabsTv.text = it.size.toString() } }
        viewLifecycleOwner.lifecycleScope.launch {
            binding.searchPageView.searchFlow.collect { search ->
                if (search.action == SearchAction.SEARCH_GO) {
                    binding.searchPageView.hide()
                    viewModel.homeFragment.openUrl(search.searchContent)
                }
            }
        }
    }

    /** The menu follows the shown tab while this page is hidden (observeMenuState); shown, it has no URL option again. */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) binding.menuMoreView.setShowUrlOption(false)
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // A null view gives a null ID, which matches neither branch, so nothing happens.
        if (viewId == binding.searchTv.id){
            binding.searchPageView.show("")
        } else if (viewId == binding.tabsTv.id) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The snapshot is saved before the page event so it captures this content before
                // switching to the tabs page.
                saveContentSnapshot()
                viewModel.onPageEvent(PageType.TABS_PAGE)
            }
        }
    }
}
