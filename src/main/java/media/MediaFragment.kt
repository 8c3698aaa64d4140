package media

import android.view.LayoutInflater
import android.view.View
import ads.AdManager
import app.ad.load.AdEventRouter
import com.melvitix.tools.base.BaseFragment
import com.zw.dl.databinding.FragmentMediaBinding

/**
 * The media screen of the main activity.
 */
class MediaFragment : BaseFragment<FragmentMediaBinding>() {
    override val inflate: (LayoutInflater) -> FragmentMediaBinding = FragmentMediaBinding::inflate

    private val adCallback = AdEventRouter(this, 5)

    /**
     * While the view lives, AdEventRouter (type 5) calls [showAd] when a unit of the scene loads.
     */
    override fun init() {
        AdManager.addListener(adCallback)
        showAd()
    }

    override fun onResume() {
        super.onResume()
        AdManager.prepare("Tab_media")
    }

    /**
     * Puts the "Tab_media" scene's loaded unit, if any, into the ad slot and makes the slot
     * visible.
     */
    fun showAd() {
        val scene = AdManager.getScene("Tab_media") ?: return
        val unit = AdManager.getAdUnit("Tab_media", true) ?: return
        if (binding.ad.show(unit, scene, requireActivity)) binding.ad.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {}
}
