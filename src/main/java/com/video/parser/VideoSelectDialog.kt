package com.video.parser

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads.PixelQuality
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.melvitix.tools.base.checkerAdapter
import com.zw.downloader.DownloadTask
import downloads.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import quality.PixelQualityMapper
import sniffer.SnifferListener
import java.io.File

/**
 * The result list of the floating button: every video found on the page ("webUrl", titled "webTitle" when a
 * video has no title of its own), newest first, each with its qualities. The checked videos are downloaded
 * in the quality checked in their row. While open it hears new results through a SnifferListener.
 */
class VideoSelectDialog : BottomSheetBaseDialogFragment<VideoSelectDialog.Binding>() {

    class Binding(private val root: View) : ViewBinding {
        val list: RecyclerView = root.requireViewById(R.id.video_list)
        val download: TextView = root.requireViewById(R.id.video_download)
        override fun getRoot() = root
    }

    override fun getInflate(): (LayoutInflater) -> Binding = { Binding(it.inflate(R.layout.dialog_video_select, null, false)) }

    val defaultTitle = lazy { arguments?.getString("webTitle") }

    val adapter by lazy { checkerAdapter(requireContext()).also { it.checkMode = 2 } }

    private val listener = SnifferListener(this)

    override fun init() {
        binding.list.adapter = adapter
        adapter.set(ParserView.resultsByUrl.values.reversed().map { VideoItem(this, it) })
        synchronized(ParserView.listeners) { ParserView.listeners.add(listener) }
        binding.download.setOnClickListener(this)
        updateSelectionState()
    }

    override fun onDestroy() {
        synchronized(ParserView.listeners) { ParserView.listeners.remove(listener) }
        super.onDestroy()
    }

    /** Checks or unchecks the video. */
    fun check(item: VideoItem) {
        adapter.check(adapter.items.indexOf(item), !item.data.isChecked)
        updateSelectionState()
    }

    /** Takes the video out of this list. */
    fun remove(item: VideoItem) {
        adapter.delete(item)
        updateSelectionState()
    }

    /** A new result was put at [position]: the list shows it. */
    fun animItemInsert(position: Int) {
        if (isBindingInitialized) binding.list.scrollToPosition(position)
    }

    /** The download button counts the checked videos and is off while none is. */
    fun updateSelectionState() {
        if (!isBindingInitialized) return
        val count = adapter.getCheckedCount()
        binding.download.isEnabled = count > 0
        binding.download.text = if (count > 0) "${getString(R.string.video_select_download)} ($count)" else getString(R.string.video_select_download)
    }

    override fun onClick(v: View?) {
        if (v != binding.download) return
        val tasks = adapter.getCheckedItems().filterIsInstance<VideoItem>().mapNotNull { item ->
            val resolution = item.data.resolutions?.firstOrNull { it.isChecked } ?: item.data.resolutions?.firstOrNull()
            resolution?.let { toTask(item, it) }
        }
        CoroutineScope(Dispatchers.IO).launch { tasks.forEach { DownloadManager.insertTask(it) } }
        dismiss()
    }

    /**
     * A download task for the video in the chosen quality, saved in the download folder. Its id is the
     * time it was made (the DAO's delete calls it a timestamp), or one past the last id, and names its file.
     */
    private fun toTask(item: VideoItem, resolution: VideoBean.ResolutionBean): DownloadTask {
        val now = System.currentTimeMillis()
        val id = maxOf(now, lastId + 1).also { lastId = it }
        val quality = PixelQualityMapper.map(resolution.width * resolution.height) ?: PixelQuality.UN_KNOW
        val dir = DownloadManager.defaultPath?.path ?: requireContext().filesDir.path
        val ext = resolution.ext ?: "mp4"
        return DownloadTask(
            id, item.data.webUrl, File(dir, "$id.$ext").path, resolution.fileLength, item.data.cover,
            item.data.duration, item.resolvedTitle ?: item.data.title ?: defaultTitle.value, null, ext,
            resolution.width, resolution.height, 0f, 0, now, now, resolution.downloadType, resolution.formatId,
            quality.label, quality.resolution, resolution.url, resolution.headers
        )
    }

    private companion object {
        var lastId = 0L
    }
}
