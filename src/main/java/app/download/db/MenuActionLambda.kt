/*
 * With kind 0, the only kind the public constructor builds, it deletes a download. It removes the
 * item from the list adapter, passes the task to DownloadManager.remove and calls onTaskDeleted on
 * the target fragment.
 */
package app.download.db

import com.melvitix.tools.base.BaseMultipleItem
import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlin.jvm.internal.Lambda

internal class MenuActionLambda private constructor(
    private val kind: Int,
    private val fragment: Any?,
    private val target: Any?,
    private val item: Any?,
    private val task: Any?
) : Lambda<Any?>(0), () -> Any? {

    constructor(
        fragment: DownloadListFragment?,
        item: BaseMultipleItem<*, *>?,
        task: DownloadTask?,
        target: DownloadListFragment?
    ) : this(0, fragment, target, item, task)

    override
    fun invoke(): Any? = when (kind) {
        0 -> {
            (fragment as DownloadListFragment).listAdapter().delete((item as BaseMultipleItem<*, *>), BinaryLambda(0, fragment, target )::invoke)
            DownloadManager.remove(listOf(task as DownloadTask))

            (target as DownloadListFragment).onTaskDeleted()
            Unit
        }

        else -> Unit
    }
}
