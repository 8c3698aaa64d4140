package menustate

import browser.WebviewTableStore
import com.video.webview.ui.menu.MenuMoreView

/**
 * Follows the tab being shown and its pages: share, copy link and add bookmark are offered for a
 * web page and greyed out on a special page (home, blank) or with no tab.
 */
suspend fun observeMenuState(view: MenuMoreView) {
    WebviewTableStore.currentUrl.collect { view.setShowUrlOption(WebviewTableStore.currentTab?.isSpecialUrl == false) }
}
