/*
 * Base for fragments that show a selectable, filterable list driven by FilterViewModel. init
 * launches four coroutines that feed the view model's edit-mode, update, list and mode flows into
 * StateCollector instances, then asks the view model to load items using the subclass's loadFlag.
 * The collectors drive the adapter and the abstract hooks declared below. Selection actions go
 * straight to the view model. isEditing is shared with StateCollector, which sets it from the
 * edit-mode flow and clears it when the list becomes empty.
 */
package app.list

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.filter.FilterMode
import app.filter.FilterViewModel
import com.melvitix.tools.base.BaseFragment
import kotlinx.coroutines.launch

abstract class BaseListFragment<B : ViewBinding> : BaseFragment<B>() {
    var isEditing = false
    val viewModel: FilterViewModel by viewModels()
    /**
     * Each helper is built on first access by ListLazyProvider, and the int argument selects which
     * object it returns.
     */
    val adapterLazy = lazy(ListLazyProvider(this, 6))
    val dataHolder = lazy(ModelSupplier)
    val tracker = lazy(ListLazyProvider(this, 7))
    val measurer = lazy(ListLazyProvider(this, 0))
    val layoutHelper = lazy(ListLazyProvider(this, 3))
    val decorator = lazy(ListLazyProvider(this, 2))
    val animator = lazy(ListLazyProvider(this, 1))
    val touchHelper = lazy(ListLazyProvider(this, 4))

    // Marks every item selected unless all of them already are, then publishes the change.
    fun toggleSelectAll() {
        val vm = viewModel
        // This compares against ALL. In mode ALL every item is set unselected, and in any other
        // mode every item is set selected.
        val selectAll = vm.currentMode() != FilterMode.ALL
        vm.items.map { it.selected = selectAll }
        vm.publishSelection()
    }

    /**
     * Sends the paths of the selected items to deletePaths, which reports back through a
     * ResultCallback of kind 2.
     */
    fun processSelected() {
        val paths = viewModel.selectedItems().map { it.path }
        // With nothing selected, deletePaths is never called.
        if (paths.isEmpty()) {
            return
        }
        val vm = viewModel
        vm.deletePaths(paths, ResultCallback(this, 2))
    }

    fun resetAll() {
        val vm = viewModel
        vm.clearSelection()
        vm.finishEditing()
    }

    val adapter: ItemAdapter
        get() = adapterLazy.value as ItemAdapter

    override fun init() {
        lifecycleScope.launch {
            viewModel.editModeFlow.collect(StateCollector(this@BaseListFragment, 0))
        }
        lifecycleScope.launch {
            viewModel.updateFlow.collect(StateCollector(this@BaseListFragment, 1))
        }
        lifecycleScope.launch {
            viewModel.listFlow.collect(StateCollector(this@BaseListFragment, 2))
        }
        lifecycleScope.launch {
            viewModel.modeFlow.collect(StateCollector(this@BaseListFragment, 3))
        }
        val vm = viewModel
        val flag = loadFlag()
        vm.loadItems(flag)
    }

    abstract fun setMode(enabled: Boolean)

    abstract fun loadFlag(): Boolean

    abstract fun exitEditMode()

    abstract fun enterEditMode()

    abstract fun showEmptyState()

    abstract fun hideEmptyState()

    abstract fun applyFilter(mode: FilterMode)
}
