package app.ad.load

import android.graphics.Typeface
import app.search.SearchEngine
import app.search2.SearchEngineDialog
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.video.webview.databinding.LayoutItemSearchEngineChangeBinding

/**
 * Binds a row of the search engine dialog (kind 7): the engine's icon and name, the one the
 * dialog holds checked and in typeface; a tap makes the row's engine the dialog's choice.
 */
class BindAction(
    private val dialog: SearchEngineDialog,
    private val typeface: Typeface,
    private val adapter: BaseMultipleRecyclerViewAdapter,
    private val kind: Int,
) : (BaseMultipleItem<*, *>) -> Unit {
    override fun invoke(item: BaseMultipleItem<*, *>) {
        val engine = item.data as SearchEngine
        val binding = item.binding as LayoutItemSearchEngineChangeBinding
        val chosen = engine.key == dialog.searchEngine.key
        binding.engineIcon.setImageResource(engine.icon)
        binding.engineName.text = engine.name
        binding.engineName.typeface = if (chosen) typeface else Typeface.DEFAULT
        binding.engineCheck.isChecked = chosen
        binding.root.setOnClickListener {
            dialog.searchEngine = engine
            adapter.notifyDataSetChanged()
        }
    }
}
