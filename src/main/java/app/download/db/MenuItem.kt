/*
 * A recycler item for one icon-and-label row holding a Pair of Int and String. It inflates and
 * binds IconTextBinding through methods that are resolved lazily. When bound, it runs the first
 * handler it finds.
 */
package app.download.db

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.IconTextBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter

class MenuItem(
    data: Pair<Int, String>?,
    private val block: (MenuItem.() -> Unit)?
) : BaseMultipleItem<IconTextBinding, Pair<Int, String>?>(data, null) {

    /**
     * Every item using IconTextBinding gets the same view type, the hash of that class name.
     */
    override val viewType = IconTextBinding::class.java.name.hashCode()

    private val inflateMethod by lazy(BindingMethodNames.INFLATE)

    private val bindMethod by lazy(BindingMethodNames.BIND)

    /**
     * A null receiver means a static call, so the resolved methods must be static.
     */
    override fun onInflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): IconTextBinding = inflateMethod.invoke(null, inflater, parent, attachToParent) as IconTextBinding

    override fun onBindViewBinding(rootView: View): IconTextBinding =
        bindMethod.invoke(null, rootView) as IconTextBinding

    override fun onBind() {
        // binders are keyed by the binding class name and the data class name
        val key = "${IconTextBinding::class.java.name}&${Pair::class.java.name}"
        val binderBlock = (adapter.binders[key] as BaseMultipleRecyclerViewAdapter.Binder<IconTextBinding, Pair<Int, String>?>?)?.let {
            { _: MenuItem -> it.block.invoke(binding) }
        }
        (block ?: binderBlock ?: MenuDefaults.DEFAULT).invoke(this)
    }
}
