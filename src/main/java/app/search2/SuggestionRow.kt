package app.search2

import android.graphics.drawable.Drawable
import com.video.webview.mgr.search.bean.SearchResultType
import com.video.webview.ui.search.SearchPageView

/**
 * Binds a suggestion row of one search result section: the icon of the section's type (history,
 * bookmark, else the network suggestion's), the suggestion's title, and a tap that opens its URL
 * through the search page. The fourth drawable the section binder hands on has no place in a row.
 */
class SuggestionRow(
    private val type: SearchResultType,
    private val network: Drawable?,
    private val history: Drawable?,
    private val bookmark: Drawable?,
    @Suppress("unused") private val other: Drawable?,
    private val page: SearchPageView
) : (SuggestionItem) -> Unit {
    override fun invoke(item: SuggestionItem) = with(item.binding) {
        iv.setImageDrawable(when (SearchResultTypeSwitchMap.`$SwitchMap$com$video$webview$mgr$search$bean$SearchResultType`[type.ordinal]) {
            1 -> history
            2 -> bookmark
            else -> network
        })
        labelText.text = item.data.title
        rootLayout.setOnClickListener { page.send(item.data.url) }
    }
}
