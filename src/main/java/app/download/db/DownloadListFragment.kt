package app.download.db

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.DownloadListBinding
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.adapter
import com.zw.dl.R
import com.zw.downloader.DownloadTask
import download.CreateDownloadDialog
import download.DownloadFinishedDialog
import downloads.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The list of unfinished downloads (newest first): progress, status and size per row, a row menu
 * (open the source page, delete), and an edit mode to check rows and delete them together. While
 * its view lives it is one of DownloadManager.listeners and follows the tasks' changes: a new
 * task is added on top (with the "created" sheet), a finished one leaves the list (with the
 * "finished" sheet), a removed one leaves it.
 */
class DownloadListFragment : BaseFragment<DownloadListBinding>() {
    override val inflate: (LayoutInflater) -> DownloadListBinding = DownloadListBinding::inflate

    // Binds each row.
    val itemClick = DownloadBindingAction(this, 1)

    // Rows show check marks and clicks toggle them.
    var editMode = false

    // The row menu's measured height, kept after the first measure.
    var popupHeight: Int? = null

    val screenHeight = lazy { resources.displayMetrics.heightPixels }

    val navigationBarHeight = lazy {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    private val listAdapter by lazy {
        adapter(requireContext) { checkMode = BaseMultipleRecyclerViewAdapter.CHECK_MODE_MULTIPLE }
    }

    fun listAdapter(): BaseMultipleRecyclerViewAdapter = listAdapter

    override fun init() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext)
        binding.rvList.adapter = listAdapter
        binding.btnEdit.setOnClickListener(this)
        binding.btnCheckAll.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        synchronized(DownloadManager.listeners) { DownloadManager.listeners.add(this) }
        lifecycleScope.launch(Dispatchers.IO, block = LoadTasksCoroutine(this))
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        synchronized(DownloadManager.listeners) { DownloadManager.listeners.remove(this) }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnEdit -> setEdit(!editMode)
            binding.btnCheckAll -> {
                listAdapter.checkAll(listAdapter.getCheckedCount() != listAdapter.itemCount)
                onCheckChanged()
            }
            binding.btnDelete -> listAdapter.delete(listAdapter.getCheckedItems(), DownloadBindingAction(this, 2))
        }
    }

    private fun setEdit(edit: Boolean) {
        editMode = edit
        if (!edit) listAdapter.checkedMap.clear()
        listAdapter.notifyDataSetChanged()
        refresh()
    }

    /**
     * Shows the edit bar for the list: "Edit" only when there are rows, "All" and "Delete" in edit
     * mode; an empty list leaves edit mode.
     */
    fun refresh() {
        if (listAdapter.itemCount == 0) editMode = false
        binding.btnEdit.isVisible = listAdapter.itemCount > 0
        binding.btnEdit.setText(if (editMode) R.string.download_done else R.string.download_edit)
        binding.btnCheckAll.isVisible = editMode
        binding.btnDelete.isVisible = editMode
        onCheckChanged()
    }

    /** "Delete" works only with checked rows. */
    fun onCheckChanged() {
        binding.btnDelete.isEnabled = listAdapter.getCheckedCount() > 0
    }

    /** After a row was deleted from its menu. */
    fun onTaskDeleted() {
        refresh()
    }

    private fun indexOf(task: DownloadTask) = listAdapter.items.indexOfFirst { (it.data as DownloadTask).id == task.id }

    fun onTaskAdded(task: DownloadTask) {
        listAdapter.add(0, DownloadItem(task, itemClick), ListChangedLambda(this, 1))
        CreateDownloadDialog().show(childFragmentManager)
    }

    fun onTaskRemoved(task: DownloadTask) {
        val index = indexOf(task)
        if (index >= 0) listAdapter.delete(index, ListChangedLambda(this, 1))
    }

    /**
     * Rows of these tasks show their new state; a finished task leaves the list.
     */
    fun onTaskListChanged(tasks: List<DownloadTask>) {
        for (task in tasks) {
            val index = indexOf(task)
            if (index < 0) continue
            if (task.status == 3) {
                onTaskRemoved(task)
                DownloadFinishedDialog().show(childFragmentManager)
            } else {
                (listAdapter.items[index] as BaseMultipleItem<*, Any?>).data = task
                listAdapter.notifyItemChanged(index)
            }
        }
    }

    companion object {
        @JvmStatic
        fun refresh(fragment: DownloadListFragment) = fragment.refresh()

        @JvmStatic
        fun update(fragment: DownloadListFragment) = fragment.onCheckChanged()
    }
}
