package app.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.video.mediacore.db.model.MediaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * State of an editable media list (BaseListFragment): the rows of the media database, public or
 * private, their selection and edit mode.
 */
class FilterViewModel : ViewModel() {
    var items: List<FilterItem> = emptyList()

    /** Edit mode on or off. */
    val editModeFlow = MutableStateFlow(false)

    /** A changed row (its position, or -1 for all) with the whole list. */
    val updateFlow = MutableSharedFlow<Pair<Int, List<FilterItem>>>(extraBufferCapacity = 16)

    /** The list each time the database changes. */
    val listFlow = MutableSharedFlow<List<FilterItem>>(replay = 1)

    /** How much is selected. */
    val modeFlow = MutableStateFlow(FilterMode.NONE)

    /**
     * Follows video_media through MappedFlow: index 1 keeps the private rows, 0 the public ones;
     * deleted rows are left out either way. Selections survive a reload by path.
     */
    fun loadItems(isPrivate: Boolean) {
        viewModelScope.launch {
            MappedFlow(MediaRepository.dao.observeAll(), if (isPrivate) 1 else 0).collect { value ->
                val selected = selectedItems().map { it.path }.toSet()
                items = (value as List<MediaEntity>).map { FilterItem(it, it.storageLocationPath in selected) }
                listFlow.emit(items)
                modeFlow.value = currentMode()
            }
        }
    }

    fun currentMode(): FilterMode = when (items.count { it.selected }) {
        0 -> FilterMode.NONE
        items.size -> FilterMode.ALL
        else -> FilterMode.PART
    }

    fun selectedItems(): List<FilterItem> = items.filter { it.selected }

    /** Sends the whole list again and the selection mode. */
    fun publishSelection() {
        updateFlow.tryEmit(-1 to items)
        modeFlow.value = currentMode()
    }

    fun toggle(position: Int) {
        val item = items.getOrNull(position) ?: return
        item.selected = !item.selected
        updateFlow.tryEmit(position to items)
        modeFlow.value = currentMode()
    }

    fun clearSelection() {
        items.forEach { it.selected = false }
        publishSelection()
    }

    fun startEditing() {
        editModeFlow.value = true
    }

    fun finishEditing() {
        editModeFlow.value = false
    }

    /** Deletes the videos at these paths, their files and their rows, then runs callback. */
    fun deletePaths(paths: List<String>, callback: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                paths.forEach {
                    File(it).delete()
                    MediaRepository.delete(it)
                }
            }
            callback()
        }
    }

    /** Moves the videos at these paths into private media, or out of it, then runs callback. */
    fun movePaths(paths: List<String>, toPrivate: Boolean, callback: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                MediaRepository.saveAll(paths.mapNotNull { MediaRepository.findEntity(it)?.apply { isPrivate = toPrivate } })
            }
            callback()
        }
    }
}
