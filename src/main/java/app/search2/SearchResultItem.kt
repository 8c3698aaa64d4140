/*
 * One section row of the search page's multi-type list. Its view binding is created and bound by
 * invoking static methods through reflection. The Method objects are resolved lazily through
 * BindingMethodLookup on the first inflate or bind. onBind passes the item itself to block, which
 * fills the views.
 */
package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding3.RecyclerTitleBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.video.webview.mgr.search.bean.SearchResult
import java.lang.reflect.Method

/** One search result section on the search page (its title over its suggestions), bound by block. */
class SearchResultItem(
    result: SearchResult,
    private val block: (Any?) -> Unit
) : BaseMultipleItem<RecyclerTitleBinding, SearchResult>(result, null) {

    /**
     * The hash of the binding class name serves as the view type, so all items using this binding
     * share recycled views.
     */
    override val viewType = RecyclerTitleBinding::class.java.name.hashCode()

    private val inflateMethod: Method by lazy(BindingMethodLookup.SECONDARY_INFLATE_METHOD)
    private val bindMethod: Method by lazy(BindingMethodLookup.SECONDARY_BIND_METHOD)

    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        inflateMethod.invoke(null, inflater, parent, attachToParent) as RecyclerTitleBinding

    override fun onBindViewBinding(rootView: View) = bindMethod.invoke(null, rootView) as RecyclerTitleBinding

    override fun onBind() = block(this)
}
