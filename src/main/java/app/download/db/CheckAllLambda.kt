/*
 * Toggles the check on one list position: it cancels the next animation, stores the inverse of
 * checked, then notifies the fragment.
 */
package app.download.db

import com.melvitix.tools.base.BaseExtension
import kotlin.jvm.internal.Lambda

class CheckAllLambda(
    private val fragment: DownloadListFragment, private val position: Int, private val checked: Boolean
) : Lambda<Unit>(0), () -> Unit {
    override
    fun invoke(): Unit = run {
        BaseExtension.run { fragment.binding.rvList.cancelNextAnimation() }
        fragment.listAdapter().check(position, !checked)
        fragment.onCheckChanged()
    }
}
