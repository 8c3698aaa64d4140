package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.IconTextBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.video.webview.mgr.search.bean.SearchSuggestion

/** One suggestion of a search result section, shown as an icon and text row that row binds. */
class SuggestionItem(
    suggestion: SearchSuggestion,
    private val row: SuggestionRow
) : BaseMultipleItem<IconTextBinding, SearchSuggestion>(suggestion, null) {

    override val viewType = IconTextBinding::class.java.name.hashCode()

    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        IconTextBinding.inflate(inflater, parent, attachToParent)

    override fun onBindViewBinding(rootView: View) = IconTextBinding.bind(rootView)

    override fun onBind() = row(this)
}
