// TEMP (browser helper, issue 5): the incognito home page (issue 6) is in src/pending; this empty
// page stands in so WebPageViewModel's page map compiles.
package app.ui.incognito

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import webview.pages.PageFragment

class IncognitoHomeFragment : PageFragment<ViewBinding>() {
    override val inflate: (LayoutInflater) -> ViewBinding = { val root = FrameLayout(it.context); ViewBinding { root } }

    override fun init() {}

    override fun onClick(v: View?) {}
}
