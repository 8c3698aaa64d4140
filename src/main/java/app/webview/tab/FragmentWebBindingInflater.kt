/*
 * Function object that inflates the fragment's FragmentWebBinding wherever a
 * LayoutInflater-to-binding function is expected.
 */
package app.webview.tab

import android.view.LayoutInflater
import com.video.webview.databinding.FragmentWebBinding

object FragmentWebBindingInflater : (LayoutInflater) -> FragmentWebBinding {
    override fun invoke(inflater: LayoutInflater): FragmentWebBinding {
        return FragmentWebBinding.inflate(inflater)
    }
}
