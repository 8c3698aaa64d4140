// TEMP (browser helper, issue 5): the tab grid (issue 6) is in src/pending; this empty page stands
// in so WebPageViewModel's page map compiles.
package app.webview.tabs

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import webview.pages.PageFragment

class WebviewTabsFragment : PageFragment<ViewBinding>() {
    override val inflate: (LayoutInflater) -> ViewBinding = { val root = FrameLayout(it.context); ViewBinding { root } }

    override fun init() {}

    override fun onClick(v: View?) {}
}
