/*
 * Routes each collected value by kind: with 0 it is cast to a WebviewTableEntity, otherwise to a
 * PageType handed to onPageEvent. A special URL resets the stack to the home or incognito page.
 * Any other URL stacks that page below the browser page. The new current page is then emitted.
 */
package webview.pages

import com.video.webview.db.model.WebviewTableEntity
import kotlinx.coroutines.flow.FlowCollector

class PageEventCollector(
    private val viewModel: WebPageViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    private suspend fun handleEntity(entity: WebviewTableEntity) {
        val fragment = if (entity.isIncognito) viewModel.incognitoFragment else viewModel.homeFragment

        when {
            entity.isSpecialUrl -> {
                viewModel.currentPage = fragment
                viewModel.pageStack.clear()
            }
            else -> {
                viewModel.pageStack.add(fragment)
                viewModel.currentPage = viewModel.browserFragment
            }
        }
        // pageStack is a set, so adding a page it already holds changes nothing.
        viewModel.pageStack.add(viewModel.currentPage!!)
        viewModel.currentPageFlow.emit(viewModel.currentPage!!)
        viewModel.logPageStack()
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleEntity(value as WebviewTableEntity)
            else -> viewModel.onPageEvent(value as PageType)
        }
    }
}
