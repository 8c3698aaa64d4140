// The download-guide page: only the members WebPageViewModel resets when the page is left, on views
// built in code. Nothing in the code opens the page (DownloadGuidePageEmitter has no caller).
package webview.pages

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

class DownloadGuideFragment : PageFragment<DownloadGuideFragment.Binding>() {
    class Binding(val root: FrameLayout) : ViewBinding {
        val spateOneGuideCl = ConstraintLayout(root.context).also { root.addView(it) }
        val spateTwoGuideCl = ConstraintLayout(root.context).also { root.addView(it) }
        override fun getRoot(): View = root
    }

    override val inflate: (LayoutInflater) -> Binding = { Binding(FrameLayout(it.context)) }

    var isAnimator = true

    val animatorController by lazy { AnimatorController(lifecycleScope) }

    private val schemaHost = SchemaHostImpl()

    fun resolveSchemaHost(): SchemaHostImpl = schemaHost

    override fun init() {}

    override fun onClick(v: View?) {}
}

class SchemaHostImpl {
    var isActive = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }
}
