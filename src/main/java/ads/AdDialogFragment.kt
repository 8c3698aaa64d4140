package ads

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ad.load.AdEventRouter
import app.ad.load.AdLoadingInflater
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.zw.common.ad2.AdScene
import com.zw.common.databinding.DialogAdLoadingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The ad-loading dialog of a full-screen ad scene, named by the "SCENE_NAME" argument. A unit of
 * the scene that already holds an ad is shown at once; otherwise the scene's units are loaded and
 * AdEventRouter (type 0) shows the first one ready while [job] waits. After the scene's
 * waitingDuration the dialog gives up and dismisses.
 */
class AdDialogFragment : BottomSheetBaseDialogFragment<DialogAdLoadingBinding>() {

    val sceneFlow = MutableStateFlow<AdScene?>(null)
    val poolsFlow = MutableStateFlow<List<String>?>(null)
    var job: Job? = null
    private val adCallback = AdEventRouter(this, 0)

    override fun getInflate(): (LayoutInflater) -> DialogAdLoadingBinding = AdLoadingInflater

    override fun init() {
        val name = arguments?.getString("SCENE_NAME") ?: ""
        val scene = AdManager.getScene(name)
        if (scene == null) {
            dismiss()
            return
        }
        sceneFlow.value = scene
        poolsFlow.value = scene.pools
        AdManager.addListener(adCallback)
        if (AdManager.getAdUnit(name, true)?.show(scene, requireActivity, binding.root) == true) {
            AdManager.onAdShown(scene)
            dismiss()
            return
        }
        job = lifecycleScope.launch {
            AdManager.prepare(name)
            delay(scene.waitingDuration)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdManager.removeListener(adCallback)
    }

    override fun onClick(v: View?) {}
}
