package app.ui.incognito

import snapshot.saveTabSnapshot
import webtab.WebTabManager

suspend fun IncognitoHomeFragment.contentVisibilityCoroutine() {
    val clContent = binding.contentCl
    val data = WebTabManager.currentTab
    val tabId = WebTabManager.currentTabId()
    // The content area is saved under the current tab's id.
    saveTabSnapshot(clContent, tabId)
}
