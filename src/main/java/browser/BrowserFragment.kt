package browser

import android.view.LayoutInflater
import android.view.View
import ads.AdManager
import app.ad.load.AdEventRouter
import com.melvitix.tools.base.BaseFragment
import com.zw.common.ad2.view.AdTemplateView
import com.zw.dl.databinding.FragmentBrowserBinding

/**
 * The browser screen of the main activity. pendingUrl is a URL handed in from outside the app,
 * to be opened by the browser.
 */
class BrowserFragment : BaseFragment<FragmentBrowserBinding>() {
    override val inflate: (LayoutInflater) -> FragmentBrowserBinding = FragmentBrowserBinding::inflate

    var pendingUrl: String? = null

    private val adCallback = AdEventRouter(this, 6)

    /** The ad slot of the "Tab_browser" scene. */
    val adView: AdTemplateView get() = binding.ad

    /**
     * While the view lives, AdEventRouter (type 6) calls [showAd] when a unit of the scene loads.
     */
    override fun init() {
        AdManager.addListener(adCallback)
        showAd()
    }

    override fun onResume() {
        super.onResume()
        AdManager.prepare("Tab_browser")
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

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {}
}
