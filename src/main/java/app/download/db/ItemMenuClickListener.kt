package app.download.db

import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InsecurePromptsBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.adapter
import com.melvitix.tools.utils.SizeUtils
import com.zw.downloader.DownloadTask
import kotlin.math.min

class ItemMenuClickListener(
    private val menuFragment: DownloadListFragment,
    private val editCheck: () -> Unit,
    private val title: String,
    private val item: BaseMultipleItem<*, *>,
    private val downloadTask: DownloadTask,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // In edit mode a click toggles selection instead of opening the menu.
        if (menuFragment.editMode) {
            editCheck()
        } else {
            val call = InsecurePromptsBinding.inflate(menuFragment.layoutInflater)
            // -2 is WRAP_CONTENT for both width and height.
            val pop = PopupWindow(call.container as FrameLayout, -2, -2, true)
            (call.recyclerView as RecyclerView).adapter = adapter(
                menuFragment.requireContext,
                AdapterLambda(menuFragment, title, pop, item, downloadTask)
            )
            // Popup height is measured once and cached on the fragment
            val i = menuFragment.popupHeight ?: run {
                // An unspecified spec lets the content measure at its natural size.
                val m = MeasureSpec.makeMeasureSpec(0, 0)
                call.container.measure(m, m)
                val measuredHeight = call.container.measuredHeight
                menuFragment.popupHeight = measuredHeight
                measuredHeight
            }
            val iArr = intArrayOf(0, 0)
            view.getLocationOnScreen(iArr)
            // The offset is min(freeBelow - popupHeight + 8px, 0) - 8px. With 100 free, a 300
            // popup and 8px, that is min(-192, 0) - 8 = -200. When the popup fits, the offset is
            // -8.
            val n1 = view.height + iArr[1]
            // Shift the popup up when it would not fit below the view
            pop.showAsDropDown(
                view,
                0,
                min(menuFragment.screenHeight.value - menuFragment.navigationBarHeight.value - n1 - i + SizeUtils.getPx(8f)
                    .toInt(), 0) - SizeUtils.getPx(8f).toInt()
            )
        }
    }
}
