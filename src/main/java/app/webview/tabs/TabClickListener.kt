package app.webview.tabs

import android.view.View
import androidx.lifecycle.lifecycleScope
import browser.WebviewTableStore
import kotlinx.coroutines.launch

/** The tab popup's options: 0 closes the chosen tab, 1 (its URL) and 2 (its title) open it. */
class TabClickListener(val fragment: WebviewTabsFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.morePopupWindow?.dismiss()
        val entity = fragment.selectedEntity ?: return
        when (action) {
            0 -> fragment.removeTable(entity, fragment.lastClickedIndex)
            else -> fragment.lifecycleScope.launch { WebviewTableStore.selectTab(entity) }
        }
    }
}
