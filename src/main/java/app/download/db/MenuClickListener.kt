/*
 * Handles a tap on the popup menu rows by the tapped row's position, then dismisses the popup.
 */
package app.download.db

import android.view.View
import android.widget.PopupWindow
import app.ads.ChoiceDialogFragment
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.extended.bundle
import com.zw.downloader.DownloadTask
import downloads.DownloadManager

internal class MenuClickListener(
    private val adapterItem: BaseMultipleItem<*, *>,
    private val url: String?,
    private val fragment: DownloadListFragment,
    private val popupWindow: PopupWindow,
    private val item: BaseMultipleItem<*, *>,
    private val downloadTask: DownloadTask
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The first row forwards a non-blank url to DownloadManager.urlCallback. The second asks for
        // confirmation before deleting.
        when (adapterItem.position) {
            // Blank or null urls are dropped, and nothing happens if urlCallback is null.
            0 -> url?.takeIf { !it.isBlank() }?.let { DownloadManager.urlCallback?.invoke(it) }

            1 -> ChoiceDialogFragment().apply {
                // Deletion waits for confirmation: the message and a MenuActionLambda go into the
                // dialog's arguments as its confirm action.
                arguments = bundle(
                    "KEY_CONTENT" to this@MenuClickListener.fragment.getString(2131951966),
                    "KEY_ON_CONFIRM" to MenuActionLambda(this@MenuClickListener.fragment, item, downloadTask, this@MenuClickListener.fragment)
                )
            }.show(fragment.childFragmentManager)
        }
        // Runs for every position, including positions with no action, so any tap closes the
        // popup.
        popupWindow.dismiss()
    }
}
