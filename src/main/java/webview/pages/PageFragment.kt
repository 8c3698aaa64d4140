package webview.pages

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.base.BaseFragment
import kotlinx.coroutines.launch

/**
 * A page of the browser screen. The browser screen keeps every page added and shows only the
 * current one; all pages share the activity's WebPageViewModel.
 */
abstract class PageFragment<B : ViewBinding> : BaseFragment<B>() {

    val viewModel: WebPageViewModel
        get() = ViewModelProvider(requireActivity())[WebPageViewModel::class.java]

    /** Whether the page's search page is open over it. */
    open val isSearchPageVisible: Boolean
        get() = false

    open fun hideSearchPageIfVisible() {}

    /** Called when the page is shown (true) or hidden (false) on the browser screen. */
    open fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(!hidden)
    }

    /**
     * Back on the browser screen when the page has nothing of its own to go back to: drops the top
     * page from the stack and makes the one below it current.
     */
    open fun popPage() {
        val model = viewModel
        val stack = model.pageStack
        stack.remove(stack.last())
        model.currentPage = stack.last()
        model.viewModelScope.launch { CurrentPageUpdater(model).run() }
        model.logPageStack()
    }
}
