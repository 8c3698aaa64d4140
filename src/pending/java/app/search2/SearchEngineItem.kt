package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RootProvider
import app.search.SearchEngine
import app.util.KeyBuilder
import com.melvitix.tools.base.BaseMultipleItem
import com.video.webview.databinding.LayoutItemSearchEngineChangeBinding
import java.lang.reflect.Method

//SearchEngineDialog.kt
class SearchEngineItem(
  o: Any,
  private val bindAction: ((BaseMultipleItem) -> Unit)?
) : BaseMultipleItem(o, null) {

  /**
   * Derived from the binding class name, so every item using this binding reports the same view
   * type.
   */
  private val viewTypeId = LayoutItemSearchEngineChangeBinding::class.java.name.hashCode()
  /**
   * Looked up on first use and cached per item.
   */
  private val inflateMethod: Method by lazy(BindingMethodLookup.PRIMARY_INFLATE_METHOD)
  private val bindMethod: Method by lazy(BindingMethodLookup.PRIMARY_BIND_METHOD)

  override fun getViewType(): Int = viewTypeId

  override fun onBind() {
    val binderKey = KeyBuilder.build(LayoutItemSearchEngineChangeBinding::class.java, StringBuilder(), Typography.amp, SearchEngine::class.java)
    // A missing binder yields null and falls through to the next option.
    val block = adapter.binders[binderKey]?.block
    // 优先使用构造时传入的回调，其次使用适配器中注册的回调
    (bindAction ?: block ?: DialogCallbacks.ITEM_ACTION_DEFAULT).invoke(this)
  }

  override fun onBindViewBinding(rootView: View): RootProvider {
    // The methods are static, hence the null receiver; an exception inside them surfaces as
    // InvocationTargetException.
    return bindMethod.invoke(null, rootView) as LayoutItemSearchEngineChangeBinding
  }

  override fun onInflateViewBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
  ): RootProvider {
    return inflateMethod.invoke(null, inflater, parent, attachToParent) as LayoutItemSearchEngineChangeBinding
  }
}
