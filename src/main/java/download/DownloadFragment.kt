package download

import android.view.LayoutInflater
import android.view.View
import com.melvitix.tools.base.BaseFragment
import com.zw.dl.databinding.FragmentDownloadBinding

/**
 * The download screen of the main activity.
 */
class DownloadFragment : BaseFragment<FragmentDownloadBinding>() {
    override val inflate: (LayoutInflater) -> FragmentDownloadBinding = FragmentDownloadBinding::inflate

    override fun init() {}

    override fun onClick(v: View?) {}
}
