/*
 * Represents one search engine row in the shared multi-type adapter. The adapter creates or
 * attaches the row binding through the reflected static methods. It then calls onBind, which runs
 * the first action available: the constructor callback, then a binder registered on the adapter,
 * then a no-op.
 */
package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.search.SearchEngine
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.video.webview.databinding.LayoutItemSearchEngineChangeBinding
import java.lang.reflect.Method

class SearchEngineItem(
  o: Any,
  private val bindAction: ((BaseMultipleItem<*, *>) -> Unit)?
) : BaseMultipleItem<LayoutItemSearchEngineChangeBinding, Any>(o, null) {

  /**
   * Derived from the binding class name, so every SearchEngineItem reports the same view type and
   * rows can reuse each other's views.
   */
  private val viewTypeId = LayoutItemSearchEngineChangeBinding::class.java.name.hashCode()
  private val inflateMethod: Method by lazy(BindingMethodLookup.PRIMARY_INFLATE_METHOD)
  private val bindMethod: Method by lazy(BindingMethodLookup.PRIMARY_BIND_METHOD)

  override val viewType: Int get() = viewTypeId

  override fun onBind() {
    val binderKey = "${LayoutItemSearchEngineChangeBinding::class.java.name}&${SearchEngine::class.java.name}"
    val block = (adapter.binders[binderKey] as BaseMultipleRecyclerViewAdapter.Binder<LayoutItemSearchEngineChangeBinding, SearchEngine>?)?.block
    // 优先使用构造时传入的回调，其次使用适配器中注册的回调
    (bindAction ?: block?.let { { _: BaseMultipleItem<*, *> -> it(binding) } } ?: DialogCallbacks.ITEM_ACTION_DEFAULT).invoke(this)
  }

  override fun onBindViewBinding(rootView: View): LayoutItemSearchEngineChangeBinding {
    // A null receiver works here because the reflected methods are static.
    return bindMethod.invoke(null, rootView) as LayoutItemSearchEngineChangeBinding
  }

  override fun onInflateViewBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
  ): LayoutItemSearchEngineChangeBinding {
    return inflateMethod.invoke(null, inflater, parent, attachToParent) as LayoutItemSearchEngineChangeBinding
  }
}
