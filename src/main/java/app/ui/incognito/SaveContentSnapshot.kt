/*
 * Captures the content layout as a snapshot for the current tab, whose ID may be null.
 */
package app.ui.incognito

import browser.WebviewTableStore
import snapshot.saveTabSnapshot

suspend fun IncognitoHomeFragment.saveContentSnapshot() {
    val clContent = binding.contentCl
    val tabId = WebviewTableStore.currentTab?.id
    saveTabSnapshot(clContent, tabId)
}
