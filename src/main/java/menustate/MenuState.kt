package menustate

import browser.WebviewTableStore
import com.video.webview.ui.menu.MenuMoreView

/**
 * Follows the tab being shown: share, copy link and add bookmark are offered for a web page and
 * greyed out on a special page (home, blank).
 */
suspend fun observeMenuState(view: MenuMoreView) {
    WebviewTableStore.entityEvent.collect { view.setShowUrlOption(!it.isSpecialUrl) }
}
