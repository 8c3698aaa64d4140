package app.filter

import com.video.mediacore.db.model.MediaEntity

/** One row of an editable media list: the stored video and whether it is selected. */
class FilterItem(val entity: MediaEntity, var selected: Boolean = false) {
    val path: String get() = entity.storageLocationPath
}
