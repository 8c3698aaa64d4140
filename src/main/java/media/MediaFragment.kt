package media

import android.view.LayoutInflater
import android.view.View
import com.melvitix.tools.base.BaseFragment
import com.zw.dl.databinding.FragmentMediaBinding

/**
 * The media screen of the main activity.
 */
class MediaFragment : BaseFragment<FragmentMediaBinding>() {
    override val inflate: (LayoutInflater) -> FragmentMediaBinding = FragmentMediaBinding::inflate

    override fun init() {}

    override fun onClick(v: View?) {}
}
