package download

import ads.AdManager
import android.view.LayoutInflater
import android.view.View
import app.ad.load.AdEventRouter
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.zw.dl.databinding.DialogDownloadFinishedBinding

/**
 * The bottom sheet telling that a download finished, with an ad slot for the
 * "Download_Finishlabel" scene.
 * While it is shown, AdEventRouter (type 3) calls [showAd] when one of the scene's units
 * finishes loading.
 */
class DownloadFinishedDialog : BottomSheetBaseDialogFragment<DialogDownloadFinishedBinding>() {

    private val adCallback = AdEventRouter(this, 3)

    override fun getInflate(): (LayoutInflater) -> DialogDownloadFinishedBinding = DialogDownloadFinishedBinding::inflate

    override fun init() {
        AdManager.addListener(adCallback)
        AdManager.prepare("Download_Finishlabel")
        showAd()
    }

    /** Puts the scene's loaded unit, if any, into the ad slot and makes the slot visible. */
    fun showAd() {
        val scene = AdManager.getScene("Download_Finishlabel") ?: return
        val unit = AdManager.getAdUnit("Download_Finishlabel", true) ?: return
        if (binding.ad.show(unit, scene, requireActivity)) binding.ad.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {}
}
