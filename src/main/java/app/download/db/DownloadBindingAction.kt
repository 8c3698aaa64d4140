/*
 * Serves the download list's callbacks from one class, whose integer selector picks the job:
 * refresh the fragment, bind one download row, or delete the selected tasks. Binding reads a
 * DownloadTask from the item's data and fills the cover, quality and status icons, title, status,
 * size and duration views, then attaches the row and menu click listeners. Deleting collects tasks
 * from the selected pairs, cancels the list's next animation, shows a toast and then passes the
 * tasks to DownloadManager.
 */
package app.download.db

import app.ads.PixelQuality
import app.ui.binding2.DownloadItemBinding
import app.ui.listener.ItemClickListener
import coil.load
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.utils.FileUtils
import com.melvitix.tools.utils.TimeUtils
import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlin.jvm.internal.Lambda
import quality.PixelQualityMapper
import app.util.ToastUtils

/**
 * Callbacks of [DownloadListFragment]; [kind] selects the callback:
 * 0 refreshes the list, 1 binds a download item, any other value handles the selected items.
 */
class DownloadBindingAction(private val fragment: DownloadListFragment, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> DownloadListFragment.refresh(this.fragment)
            1 -> {
                val item = p1 as BaseMultipleItem<*, *>

                // This cast is not a safe cast, so item data that is not a DownloadTask throws
                // here; the delete branch uses a safe cast instead.
                val task = (item.data as DownloadTask)
                val url = task.thumbnail

                val cover = (item.binding as DownloadItemBinding).ivCover
                cover.load(url) {
                    placeholder(2131755026)
                    crossfade(100)
                }
                (item.binding as DownloadItemBinding).ivCover.progress = task.progress
                (item.binding as DownloadItemBinding).ivCover.isLight = task.status == 1
                val pixelsIcon = (item.binding as DownloadItemBinding).ivPixels
                val pixels = task.totalPixels
                // The mapper's result may be null, and the icon of UN_KNOW stands in for it.
                val quality = PixelQualityMapper.map(pixels)
                pixelsIcon.load((quality ?: PixelQuality.UN_KNOW).iconRes)
                val statusIcon = (item.binding as DownloadItemBinding).ivStatus
                // In edit mode the status icon shows the check state instead of the download state
                val options = if (this.fragment.editMode) {
                    if (item.isChecked) 2131755029 else 2131755028
                } else if (task.status != 0) {
                    if (task.status == 1) 2131755025 else if (task.status == 2) 2131755031 else 0
                } else {
                    2131755031
                }
                statusIcon.load(options)
                (item.binding as DownloadItemBinding).titleText.text = task.title
                val statusText = (item.binding as DownloadItemBinding).statusText
                val statusMessage = when (task.status) {
                    0 -> fragment.getString(2131952170)
                    1 -> {
                        val speed = task.speed
                        // A speed of exactly "0.00" is swapped for a localized string; any other
                        // speed is shown as given.
                        if (speed == "0.00") fragment.getString(2131951992) else speed
                    }

                    2 -> fragment.getString(2131952093)
                    else -> ""
                }
                statusText.text = StringBuilder(statusMessage)
                val sizeText = (item.binding as DownloadItemBinding).sizeText
                // Status 3 shows only the total length; every other status shows " - done/total",
                // where done is progress times fileLength, so progress 0.25 with fileLength 4000
                // gives 1000 before formatting.
                val originalText = if (task.status == 3) FileUtils.lengthFormat(task.fileLength) else {
                    val progressMessage = StringBuilder().append(" - ").append(FileUtils.lengthFormat((task.progress * task.fileLength).toLong())).append("/").append(FileUtils.lengthFormat(task.fileLength)).toString()
                    progressMessage
                }
                sizeText.text = StringBuilder(originalText)
                val textSnippet = TimeUtils.durationToString(task.duration)
                (item.binding as DownloadItemBinding).durationText.text = textSnippet
                // Position and check state are read once at bind time, so the click action keeps
                // these values until the row is bound again.
                val itemIndex = item.position
                val checkedNow = item.isChecked
                val clickAction = CheckAllLambda(fragment, itemIndex, checkedNow)
                (item.binding as DownloadItemBinding).rootLayout.setOnClickListener(ItemClickListener(fragment, clickAction, item, 1))
                val webpageUrl = task.webpageUrl

                (item.binding as DownloadItemBinding).moreView.setOnClickListener(
                    ItemMenuClickListener(fragment, clickAction, webpageUrl ?: "", item, task)
                )
            }

            else -> {
                // A null selection does nothing, and no removal is requested.
                val selected = p1 as List<Pair<*, *>>?
                if (selected != null) {
                    val result = ArrayList<DownloadTask>()
                    for (pair in selected) {
                        // Pairs whose item data is not a DownloadTask are skipped rather than
                        // failing.
                        val node = (pair.second as BaseMultipleItem<*, *>).data as? DownloadTask
                        if (node != null) {
                            result.add(node)
                        }
                    }
                    // The list's next animation is cancelled before removal starts.
                    with(BaseExtension) { this@DownloadBindingAction.fragment.binding.rvList.cancelNextAnimation() }
                    ToastUtils.show(2131099649, 2131755010, this.fragment.getString(2131952002))
                    DownloadManager.removeCheckedTasks(result)
                }
            }
        }
    }
}
