package app.webview.tabs

import androidx.lifecycle.lifecycleScope
import browser.WebviewTableStore
import coil.load
import java.io.File
import kotlinx.coroutines.launch

/**
 * Row binder of the tab list (kind 1, the only one used), called with the row's ItemWrapper: the
 * card shows the tab's screenshot and title; a tap opens the tab, the close icon closes it and the
 * top icon opens the tab's popup.
 */
class TabRowBinder(val fragment: WebviewTabsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val item = p1 as ItemWrapper
        val entity = item.data
        val binding = item.binding
        binding.tvContent.text = entity.title.ifEmpty { entity.url }
        val capture = entity.getCapturePath(fragment.requireContext())
        if (capture.isNotEmpty() && File(capture).exists()) binding.ivLabelDynamicBg.load(File(capture)) else binding.ivLabelDynamicBg.setImageDrawable(null)
        binding.root.setOnClickListener {
            fragment.lastClickedIndex = item.position
            fragment.lifecycleScope.launch { WebviewTableStore.selectTab(entity) }
        }
        binding.ivContent.setOnClickListener { fragment.removeTable(entity, item.position) }
        binding.ivTop.setOnClickListener {
            fragment.selectedEntity = entity
            fragment.lastClickedIndex = item.position
            fragment.moreBinding.title.text = entity.title
            (fragment.moreBinding.detail as android.widget.TextView).text = entity.url
            fragment.morePopupWindow?.showAsDropDown(it)
        }
    }
}
