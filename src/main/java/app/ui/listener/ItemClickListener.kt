package app.ui.listener

import android.view.View
import app.download.db.DownloadListFragment
import com.melvitix.tools.base.BaseMultipleItem
import com.zw.downloader.DownloadTask
import downloads.DownloadManager

/**
 * A row's click; kind picks whose. Kind 1 is a download row: in edit mode it runs action (toggle
 * the row's check), otherwise a failed task (status 2) is started again.
 */
class ItemClickListener(
    private val owner: Any,
    private val action: () -> Unit,
    private val item: BaseMultipleItem<*, *>,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val task = item.data as DownloadTask
                if ((owner as DownloadListFragment).editMode) {
                    action()
                } else if (task.status == 2) {
                    DownloadManager.loadTask(task)
                }
            }
        }
    }
}
