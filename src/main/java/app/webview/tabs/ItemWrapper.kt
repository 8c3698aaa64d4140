/*
 * Tab list row pairing TopCropBinding with a tab entity; binding is delegated to the adapter's
 * binder stored under the two class names joined by "&", run with this row.
 */
package app.webview.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding3.TopCropBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.video.webview.db.model.WebviewTableEntity

/** One tab card of the tab list; the adapter's binder for TopCropBinding&WebviewTableEntity fills it. */
class ItemWrapper(item: Any) : BaseMultipleItem<TopCropBinding, WebviewTableEntity>(item as WebviewTableEntity) {
    /**
     * The binding class name's hash is the view type, so all such rows share one recycled pool.
     */
    override val viewType: Int get() = TopCropBinding::class.java.name.hashCode()

    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): TopCropBinding =
        TopCropBinding.inflate(inflater, parent, attachToParent)

    override fun onBindViewBinding(rootView: View): TopCropBinding = TopCropBinding.bind(rootView)

    @Suppress("UNCHECKED_CAST")
    override fun onBind() {
        // With no binder under this key, the row stays as inflated.
        val binder = adapter.binders["${TopCropBinding::class.java.name}&${WebviewTableEntity::class.java.name}"]
        (binder?.block as ((Any?) -> Unit)?)?.invoke(this)
    }
}
