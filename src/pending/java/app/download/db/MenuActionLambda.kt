package app.download.db

import app.merge.MergeHelper
import app.merge.Scope
import app.resolve.Resolver
import app.route.Route
import app.task.TaskConverter
import com.melvitix.tools.base.BaseMultipleItem
import com.zw.downloader.DownloadTask
import kotlin.jvm.internal.Lambda

/**
 * The field roles depend on kind. In kind 1, fragment holds the scope, target the resolver, item
 * the route and task the second route.
 */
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

    constructor(
        scope: Scope?,
        resolver: Resolver?,
        route: Route?,
        target: Route?
    ) : this(1, scope, resolver, route, target)

    override
    fun invoke(): Any? = when (kind) {
        0 -> {
            (fragment as DownloadListFragment).listAdapter().delete((item as BaseMultipleItem<*, *>), BinaryLambda(0, fragment, target )::invoke)
            ClickHandlers.remove(TaskConverter.convert(task as DownloadTask))

            (target as DownloadListFragment).onTaskDeleted()
            Unit
        }

        else -> {
            // Only item is resolved. task is merged as given.
            MergeHelper.merge(fragment as Scope, (target as Resolver).resolve(item as Route), (task as Route))
        }
    }
}
