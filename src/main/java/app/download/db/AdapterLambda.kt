/*
 * Picks one of three behaviours by kind each time it is called with one argument. Kind 1 fills a
 * menu adapter with two icon-and-label rows. Each of those rows is bound by a kind 0 copy of this
 * lambda that carries the same captured values. Kind 0 loads the row icon with Coil, sets the
 * label and attaches a MenuClickListener built from those captures. Any other kind binds a titled
 * search-result item and fills its nested recycler with suggestion rows. The captured slots are
 * untyped and each kind casts them differently.
 */
package app.download.db

import android.graphics.drawable.Drawable
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import browser.EventHub
import app.search2.SuggestionItem
import app.search2.SuggestionRow
import app.ui.binding2.IconTextBinding
import app.ui.binding3.RecyclerTitleBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.adapter
import com.video.webview.mgr.search.bean.SearchResult
import com.video.webview.ui.search.SearchPageView
import com.zw.downloader.DownloadTask
import kotlin.jvm.internal.Lambda

class AdapterLambda(
    private val query: Any?,
    private val fragment: Any?,
    private val popupWindow: Any?,
    private val item: Any?,
    private val task: Any?,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Sets kind to 1, the menu-building path; fragment comes first here but lands in the second
     * slot of the primary constructor.
     */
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
                with(entry as BaseMultipleItem<IconTextBinding, Pair<Int, String>>) {
                    with(binding.iv) {
                        // determine drawable resource ID
                        val iconId = data.first


                        // load image into the ImageView using Coil image loader
                        val imageLoader = context.imageLoader
                        // The data is the pair's Int resource id and the target is this ImageView,
                        // so Coil puts the image straight into the view; enqueue returns without
                        // waiting for the load.
                        val request = ImageRequest.Builder(context)
                            .data(iconId)
                            .target(this)
                            .build()
                        imageLoader.enqueue(request)
                        // set the label text
                        binding.labelText.text = data.second
                    }
                    // The listener gets this row item so it can branch on its position; the casts
                    // need kind 0 to have been built with the fragment, PopupWindow, item and
                    // task.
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
                // Row order matters, because MenuClickListener treats position 0 as the url action
                // and position 1 as delete.
                val menus = listOf(
                    2131755021 to (fragment as DownloadListFragment).getString(2131952084),
                    2131755019 to fragment.getString(2131952000)
                )
                // One kind 0 lambda binds both rows; the rows differ only in their Pair data and
                // position.
                val block = AdapterLambda(query, fragment, popupWindow, item, task, 0)
                (entry as BaseMultipleRecyclerViewAdapter).set(
                    menus.map { MenuItem(it, block) }
                )
            }

            else -> {
                with(entry as BaseMultipleItem<RecyclerTitleBinding, SearchResult>) {
                    binding.title.text = data.title
                    // set recycler view background drawable
                    if (EventHub.isDarkTheme) {
                        binding.recycler.background =
                            AppCompatResources.getDrawable(context, 2131231105)
                    } else {
                        binding.recycler.background =
                            AppCompatResources.getDrawable(context, 2131231138)
                    }
                    val type = data.type
                    // also fills the new adapter, then run attaches it with a LinearLayoutManager,
                    // which defaults to a vertical list.
                    adapter(context).also { adapter ->
                        val row = SuggestionRow(
                            type,
                            query as Drawable?,
                            fragment as Drawable?,
                            popupWindow as Drawable?,
                            item as Drawable?,
                            task as SearchPageView
                        )
                        // wrap each suggestion in a list item
                        adapter.set((data as SearchResult).data.map {
                            // Every SuggestionItem shares the one row built above, so a result
                            // with three entries gives three items in the same order.
                            SuggestionItem(it, row)
                        })
                    }.run {
                        binding.recycler.apply {
                            layoutManager = LinearLayoutManager(this@with.context)
                            adapter = this@run
                        }
                    }
                }
            }
        }
    }
}
