/*
 * Handles taps on a download row. In edit mode it only calls editCheck; otherwise it shows a
 * focusable popup menu whose list adapter AdapterLambda builds from the fragment, url, popup, item
 * and task.
 */
package app.download.db

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import app.ui.binding.PopupDownloadMenuBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.adapter
import com.melvitix.tools.utils.SizeUtils
import com.zw.downloader.DownloadTask
import kotlin.math.min

class ItemMenuClickListener(
    private val menuFragment: DownloadListFragment,
    private val editCheck: () -> Unit,
    private val url: String,
    private val item: BaseMultipleItem<*, *>,
    private val downloadTask: DownloadTask,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (menuFragment.editMode) {
            editCheck()
        } else {
            val menuBinding = PopupDownloadMenuBinding.inflate(menuFragment.layoutInflater)
            val pop = PopupWindow(menuBinding.container, WRAP_CONTENT, WRAP_CONTENT, true)
            menuBinding.recyclerView.adapter = adapter(
                menuFragment.requireContext,
                AdapterLambda(menuFragment, url, pop, item, downloadTask)
            )
            // Popup height is measured once and cached on the fragment
            val popupHeight = menuFragment.popupHeight ?: run {
                // An UNSPECIFIED spec in both directions lets the content report its natural
                // height, independent of the screen.
                val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                menuBinding.container.measure(spec, spec)
                val measuredHeight = menuBinding.container.measuredHeight
                menuFragment.popupHeight = measuredHeight
                measuredHeight
            }
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            // Example with 8dp = 24px: screen 2000, nav bar 100, viewBottom 1500, popup 500 gives
            // 2000-100-1500-500+24 = -76, so the y offset is -76-24 = -100. With viewBottom 1000
            // the sum is positive, min yields 0, and the popup overlaps the view by 8dp.
            val viewBottom = view.height + location[1]
            // Shift the popup up when it would not fit below the view
            pop.showAsDropDown(
                view,
                0,
                min(menuFragment.screenHeight.value - menuFragment.navigationBarHeight.value - viewBottom - popupHeight + SizeUtils.getPx(8f)
                    .toInt(), 0) - SizeUtils.getPx(8f).toInt()
            )
        }
    }
}
