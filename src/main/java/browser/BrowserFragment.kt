package browser

import android.view.LayoutInflater
import android.view.View
import com.melvitix.tools.base.BaseFragment
import com.zw.dl.databinding.FragmentBrowserBinding

/**
 * The browser screen of the main activity. pendingUrl is a URL handed in from outside the app,
 * to be opened by the browser.
 */
class BrowserFragment : BaseFragment<FragmentBrowserBinding>() {
    override val inflate: (LayoutInflater) -> FragmentBrowserBinding = FragmentBrowserBinding::inflate

    var pendingUrl: String? = null

    override fun init() {}

    override fun onClick(v: View?) {}
}
