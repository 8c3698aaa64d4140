package app.download.db

import android.widget.PopupWindow
import app.ui.binding2.IconTextBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.zw.downloader.DownloadTask
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 binds one menu row, kind 1 fills the popup's menu adapter. The public constructor always
 * builds kind 1.
 */
class AdapterLambda(
    private val query: Any?,
    private val fragment: Any?,
    private val popupWindow: Any?,
    private val item: Any?,
    private val task: Any?,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    constructor(
        fragment: DownloadListFragment?,
        query: String?,
        popupWindow: PopupWindow?,
        item: BaseMultipleItem<*, *>?,
        task: DownloadTask?
    ) : this(query, fragment, popupWindow, item, task, 1)

    override
    fun invoke(entry: Any?) {
        when (kind) {
            0 -> run {
                // data.first is handed to Coil as image data. Coil reads an Int as a drawable
                // resource id.
                with(entry as BaseMultipleItem<IconTextBinding, Pair<Int, String>>) {
                    with(binding.iv) {
                        // determine drawable resource ID
                        val n1 = data.first


                        // load image into the ImageView using Coil image loader
                        val imageLoader = context.imageLoader
                        val request = ImageRequest.Builder(context)
                            .data(n1)
                            .target(this)
                            .build()
                        // Loading is asynchronous, so the label below is set before the image
                        // appears.
                        imageLoader.enqueue(request)
                        // set the label text
                        binding.labelText.text = data.second
                    }
                    // The listener reads this item's position when clicked. Position 0 and
                    // position 1 map to the first and second menu entries.
                    binding.rootLayout.setOnClickListener(MenuClickListener(
                        this,
                        query as String?,
                        fragment as DownloadListFragment,
                        popupWindow as PopupWindow,
                        item as BaseMultipleItem<*, *>,
                        task as DownloadTask
                    ))
                }
            }

            1 -> run {
                // The order here is what MenuClickListener relies on. The first entry opens the
                // url and the second confirms deletion, so swapping them swaps the actions.
                val menus = listOf(
                    2131755021 to (fragment as DownloadListFragment).getString(2131952084),
                    2131755019 to fragment.getString(2131952000)
                )
                // All menu rows share one kind-0 lambda, so they bind with the same query, popup,
                // item and task.
                val block = AdapterLambda(query, fragment, popupWindow, item, task, 0)
                (entry as BaseMultipleRecyclerViewAdapter).set(
                    menus.map { MenuItem(it, block) }
                )
            }

            else -> Unit
        }
    }
}
