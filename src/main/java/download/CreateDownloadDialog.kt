package download

import ads.AdManager
import android.view.LayoutInflater
import android.view.View
import app.ad.load.AdEventRouter
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.zw.dl.databinding.DialogCreateDownloadBinding

/**
 * The bottom sheet telling that a download task was created, with an ad slot for the
 * "Download_Createlabel" scene.
 * While it is shown, AdEventRouter (type 2) calls [showAd] when one of the scene's units
 * finishes loading.
 */
class CreateDownloadDialog : BottomSheetBaseDialogFragment<DialogCreateDownloadBinding>() {

    private val adCallback = AdEventRouter(this, 2)

    override fun getInflate(): (LayoutInflater) -> DialogCreateDownloadBinding = DialogCreateDownloadBinding::inflate

    override fun init() {
        AdManager.addListener(adCallback)
        AdManager.prepare("Download_Createlabel")
        showAd()
    }

    /** Puts the scene's loaded unit, if any, into the ad slot and makes the slot visible. */
    fun showAd() {
        val scene = AdManager.getScene("Download_Createlabel") ?: return
        val unit = AdManager.getAdUnit("Download_Createlabel", true) ?: return
        if (binding.ad.show(unit, scene, requireActivity)) binding.ad.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {}
}
