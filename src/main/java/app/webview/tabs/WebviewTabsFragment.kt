/*
 * Shows the browser's tables as a two-column grid and lets the user switch between the normal and
 * the incognito list. The shared state is normalTables, incognitoTables and incognitoMode. Each
 * time the page becomes visible, incognitoMode is re-read from EventHub and RefreshTablesJob is
 * launched with this fragment. updateModelViews then restyles the two toggles, and refreshAdapter
 * rebuilds the rows from whichever list the mode selects. init wires the grid, the row binder, the
 * click listeners and the popup menu, so it must run before any clicks arrive.
 */
package app.webview.tabs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding3.FrameRecyclerBinding
import app.ui.binding3.ItemCardBinding
import app.ui.binding3.TopCropBinding
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.video.webview.db.model.WebviewTableEntity
import app.list.SpacingItemDecoration
import android.widget.FrameLayout
import browser.EventHub
import callbacks.TabRemoveCallback
import browser.WebviewTableStore
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.log
import kotlinx.coroutines.launch
import storage.DeleteCaptureCoroutine
import tables.ClearTablesCoroutine
import tables.DeleteTableCoroutine
import tasks.TaskRunner
import webview.pages.CurrentPageUpdater
import webview.pages.PageFragment

class WebviewTabsFragment : PageFragment<FrameRecyclerBinding>(),
    View.OnClickListener {
    /**
     * Public and not assigned anywhere in this class; refreshAdapter and updateModelViews read
     * both lists when they run.
     */
    var normalTables: List<WebviewTableEntity> = emptyList()
    var incognitoTables: List<WebviewTableEntity> = emptyList()

    /**
     * Lazy because requireContext() throws before the fragment is attached, so the adapter is only
     * built on first use.
     */
    val adapter: Lazy<BaseMultipleRecyclerViewAdapter> =
        lazy { com.melvitix.tools.base.adapter(requireContext()) }
    /**
     * Staging list that refreshAdapter clears and refills on every call; the adapter receives a
     * separate list of wrappers.
     */
    val adapterItems = ArrayList<Any>()

    var selectedEntity: WebviewTableEntity? = null

    /**
     * Starts from EventHub.incognito and is overwritten on every visibility change, so a toggle
     * made in onClick is lost at the next change unless the image click has saved it.
     */
    var incognitoMode = EventHub.incognito

    /**
     * Set only in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var moreBinding: ItemCardBinding
    var morePopupWindow: PopupWindow? = null
    override val inflate: (LayoutInflater) -> FrameRecyclerBinding
        get() = inflater

    var lastClickedIndex = -1

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        incognitoMode = EventHub.incognito

        if (isVisible) {
            // Runs on every change to visible, with null as the second argument.
            lifecycleScope.launch(block = RefreshTablesJob(this, null))
        }
    }

    // Drops the top page from the stack and makes the one below it current.
    override fun popPage() {
        val model = viewModel
        val stack = model.pageStack

        // Needs at least two pages: with only one, the following stack.last() runs on an empty
        // list and throws NoSuchElementException.
        stack.remove(stack.last())

        model.currentPage = stack.last()

        // Launched in the view model's scope, so the update is tied to the view model rather than
        // to this fragment's lifecycle.
        model.viewModelScope.launch { CurrentPageUpdater(model).run() }

        model.logPageStack()
    }


    fun removeTable(entity: WebviewTableEntity, i: Int) {
        val context = requireContext()
        val id = entity.id

        // Two independent tasks go to TaskRunner: this one deletes the capture keyed by the entity
        // id, and the next deletes the table and reports back through TabRemoveCallback with row
        // index i and this fragment.
        TaskRunner.execute(DeleteCaptureCoroutine(id, null, context))
        TaskRunner.execute(DeleteTableCoroutine(entity, TabRemoveCallback(i, 1, this), null))
    }

    /**
     * Picks the list for the current mode, copies it into adapterItems and wraps each item, e.g.
     * three normal tables in normal mode become three ItemWrapper rows passed to adapter.set.
     */
    fun refreshAdapter() {
        adapterItems.clear()
        val items: List<Any> = if (incognitoMode) {
            incognitoTables
        } else {
            normalTables
        }
        adapterItems.addAll(items)
        val newItems = ArrayList<ItemWrapper>(adapterItems.size)
        for (item in adapterItems) newItems.add(ItemWrapper(item))
        adapter.value.set(newItems)
    }

    fun updateModelViews() {
        // The incognito toggle appears only when incognito tables exist.
        binding.incognitoModelFl.setVisibility(if (incognitoTables.isNotEmpty()) View.VISIBLE else View.GONE)
        // With no incognito tables, the mode is forced to false so the palette below falls back to
        // normal, and the title keeps whatever text it had before; otherwise the title shows the
        // normal table count.
        when {
            incognitoTables.isEmpty() -> {
                incognitoMode = false
                binding.normalModelFl.setVisibility(View.GONE)
            }
            else -> {
                binding.normalModelFl.setVisibility(View.VISIBLE)
                binding.title.setText(normalTables.size.toString())

            }
        }
        when {
            // The incognito palette highlights incognitoModelFl and clears normalModelFl's
            // background, and the else branch does the reverse, so exactly one toggle looks
            // selected.
            incognitoMode -> {
                binding.root.setBackgroundColor(requireContext().getColor(R.color.incognito_background))
                binding.container.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.tablist_default_background))
                binding.normalModelFl.setBackground(null)
                binding.title.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.incognito_listbuttons_background))
                binding.title.setTextColor(requireContext().getColor(R.color.quantum_white_100))
                binding.incognitoModelFl.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.button_bottom))
                binding.secondImage.setImageTintList(ColorStateList.valueOf(requireContext().getColor(R.color.quantum_white_100)))
            }
            else -> {
                binding.root.setBackgroundColor(requireContext().getColor(R.color.quantum_grey100))
                binding.container.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.list_gray_background))
                binding.normalModelFl.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.button_incognito))
                binding.title.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.listbuttons_background))
                binding.title.setTextColor(requireContext().getColor(R.color.quantum_grey600))
                binding.incognitoModelFl.setBackground(null)
                binding.secondImage.setImageTintList(ColorStateList.valueOf(requireContext().getColor(R.color.quantum_grey600)))
            }
        }
    }

    override fun init() {
        log("now all tables : " + WebviewTableStore.allTables)

        binding.image.setOnClickListener(this)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // The 8 is converted to pixels by SizeUtils before being used as grid spacing.
        val spacing = SizeUtils.getPx(8).toInt()

        // Adds the decoration only when none is present, so running init again on the same
        // RecyclerView does not stack spacing.
        if (binding.recyclerView.itemDecorationCount <= 0)
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(spacing))


        binding.normalModelFl.setOnClickListener(this)
        binding.incognitoModelFl.setOnClickListener(this)

        val binder = TabRowBinder(this, 1)

        // The key combines the binding class and the entity class; rows matching it are bound by
        // TabRowBinder.
        adapter.value.binders["${TopCropBinding::class.java.name}&${WebviewTableEntity::class.java.name}"] =
            BaseMultipleRecyclerViewAdapter.Binder<TopCropBinding, WebviewTableEntity>(
                binder
            )

        binding.recyclerView.adapter =
            adapter.value

        // The popup layout is inflated without a parent, and its binding is built by hand from the
        // close, title and detail views.
        moreBinding = (LayoutInflater.from(requireContext()).inflate(R.layout.popup_menu, null, false) as FrameLayout).let {
            ItemCardBinding(it, it.findViewById(R.id.close), it.findViewById(R.id.title), it.findViewById(R.id.detail))
        }

        // Each menu view gets its own TabClickListener, told apart only by the index 0, 1 or 2.
        moreBinding.close.setOnClickListener(TabClickListener(this, 0))
        moreBinding.detail.setOnClickListener(TabClickListener(this, 1))
        moreBinding.title.setOnClickListener(TabClickListener(this, 2))
        // Passing true makes the popup focusable; the transparent drawable gives it a background
        // without a visible frame.
        morePopupWindow = PopupWindow(moreBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)
        morePopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onClick(view: View?) {
        // A null view has a null id, matches no branch and is ignored.
        when (view?.id) {
            binding.image.id -> {
                // Persists the current mode to EventHub before the store refreshes.
                EventHub.saveIncognito(incognitoMode)
                WebviewTableStore.refresh()
            }
            binding.normalModelFl.id -> {
                // Both toggles do nothing when the mode already matches, which avoids a needless
                // restyle and rebuild.
                if (incognitoMode) {
                    incognitoMode = false

                    updateModelViews()
                    refreshAdapter()
                }
            }
            binding.incognitoModelFl.id -> {
                if (!incognitoMode) {
                    incognitoMode = true

                    updateModelViews()
                    refreshAdapter()
                }
            }
        }
    }

    /**
     * Read by the inflate getter each time the base class asks for it.
     */
    val inflater = WebviewTabsInflate

    override fun onDestroy() {
        super.onDestroy()
        // Queued on TaskRunner on every destroy, with no callback.
        TaskRunner.execute(ClearTablesCoroutine(1, null))
    }
}
