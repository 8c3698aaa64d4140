package download

import android.view.LayoutInflater
import android.view.View
import ads.AdManager
import app.ad.load.AdEventRouter
import app.download.db.DownloadListFragment
import com.melvitix.tools.base.BaseFragment
import com.zw.dl.databinding.FragmentDownloadBinding

/**
 * The download screen of the main activity: the download list (a DownloadListFragment in its
 * list container) above the "Tab_download" ad slot.
 */
class DownloadFragment : BaseFragment<FragmentDownloadBinding>() {
    override val inflate: (LayoutInflater) -> FragmentDownloadBinding = FragmentDownloadBinding::inflate

    private val adCallback = AdEventRouter(this, 4)

    val listFragment: DownloadListFragment
        get() = childFragmentManager.findFragmentById(binding.list.id) as DownloadListFragment

    /**
     * While the view lives, AdEventRouter (type 4) calls [showAd] when a unit of the scene loads.
     */
    override fun init() {
        if (childFragmentManager.findFragmentById(binding.list.id) == null) {
            childFragmentManager.beginTransaction().add(binding.list.id, DownloadListFragment()).commit()
        }
        AdManager.addListener(adCallback)
        showAd()
    }

    override fun onResume() {
        super.onResume()
        AdManager.prepare("Tab_download")
    }

    /**
     * Puts the "Tab_download" scene's loaded unit, if any, into the ad slot and makes the slot
     * visible.
     */
    fun showAd() {
        val scene = AdManager.getScene("Tab_download") ?: return
        val unit = AdManager.getAdUnit("Tab_download", true) ?: return
        if (binding.ad.show(unit, scene, requireActivity)) binding.ad.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {}
}
