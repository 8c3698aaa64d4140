package app.ui.incognito

import adapter.MediaDao
import android.view.View
import androidx.core.view.isVisible
import base.BaseFragment
import base.PageType
import com.video.webview.databinding.FragmentIncognitoHomeBinding
import ext.FragmentExt
import launcher.CoroutineLauncher
import webtab.WebEvents
import webtab.WebTabManager

class IncognitoHomeFragment : BaseFragment<FragmentIncognitoHomeBinding>() {
    lateinit var mMenuItemAdapter: MediaDao

    override val inflate = BindingInflater
    override val isSearchPageVisible: Boolean
        get() = binding.searchPageView.isVisible


    override fun hideSearchPageIfVisible() {
        if (binding.searchPageView.isVisible) {
            binding.searchPageView.hide()
        }
    }

    override fun init() {
        // Deletions from this adapter are forwarded to the page navigator.
        mMenuItemAdapter = MediaDao(
            requireActivity(),
            null
        ) { item, file, position ->
            pageNavigator().deletePosition(item, file, position)
        }
        // The fragment handles these clicks in onClick.
        binding.tabsTv.setOnClickListener(this)
        binding.searchTv.setOnClickListener(this)
        val searchArrowColor = FragmentExt.getColor(this, 2131100840)
        binding.searchEnginView.setArrowColor(searchArrowColor)
        val menuMoreView = binding.menuMoreView
        // The menu shows no URL option on this page.
        menuMoreView.setShowUrlOption(false)
        menuMoreView.setMenuOptionListener { option ->
            mMenuItemAdapter.handleOption(option)
        }
        FragmentExt.launchRepeating(this) {
            WebTabManager.tabFlow.collect {
                pageNavigator().onWebTab(it.tab)
            }
        }
        FragmentExt.launch(this) {
            binding.searchPageView.searchFlow.collect { search ->
                pageNavigator().onSearchPoint(search.text, search.engine, search.isNewTab)
            }
        }
        FragmentExt.launch(this) {
            WebEvents.events.collect { event ->
                if (binding.searchPageView.isShowing) {
                    binding.searchPageView.onPoint(event)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // A null view gives a null id, which matches neither branch.
        if (viewId == binding.searchTv.id){
            // Opens the search page with an empty query.
            binding.searchPageView.show("")
        } else if (viewId == binding.tabsTv.id) {
            CoroutineLauncher.launch {
                contentVisibilityCoroutine()
            }.onComplete {
                pageNavigator().navigateTo(PageType.TABS_PAGE)
            }
        }
    }
}
