/*
 * Reacts to list changes by cancelling the list's next item animation, refreshing the fragment and
 * then calling DownloadListFragment.update.
 */
package app.download.db

import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseMultipleItem

class ListChangedLambda(private val fragment: DownloadListFragment, private val kind: Int) :
    (Int, Any?) -> Unit {
    override fun invoke(index: Int, data: Any?) {
        // Both branches do the same work; kind only picks the cast. Data that is not a List for
        // kind 0, or not a BaseMultipleItem otherwise, throws ClassCastException.
        when (kind) {
            0 -> {
                data as List<*>
                with(BaseExtension) { fragment.binding.rvList.cancelNextAnimation() }
                fragment.refresh()
                DownloadListFragment.update(fragment)
            }
            else -> {
                data as BaseMultipleItem<*, *>
                with(BaseExtension) { fragment.binding.rvList.cancelNextAnimation() }
                fragment.refresh()
                DownloadListFragment.update(fragment)
            }
        }
    }
}
