package menustate

import browser.TabPageManager
import browser.WebviewTableStore
import com.video.webview.ui.menu.MenuMoreView
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Follows the tab being shown: share, copy link and add bookmark are offered for a web page and
 * greyed out on a special page (home, blank). A URL loaded into the shown tab (a new tab keeps its
 * entity) makes it a web page.
 */
suspend fun observeMenuState(view: MenuMoreView): Unit = coroutineScope {
    launch { WebviewTableStore.entityEvent.collect { view.setShowUrlOption(!it.isSpecialUrl) } }
    TabPageManager.loadUrlEvent.collect { (url, _) -> if (url.isNotEmpty()) view.setShowUrlOption(true) }
}
