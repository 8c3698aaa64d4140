package com.video.parser

import android.media.MediaMetadataRetriever
import com.melvitix.tools.utils.log
import com.zw.common.Metadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background probe of a result that was not probed at once (an mp4 of 1 MB or more, or a playlist's init
 * map or segment [uri]): frame, duration and size go onto [videoBean], which is then marked extracted, and
 * open result lists redraw. The cover is kept under [url]. While it runs the sniffer counts as busy.
 */
suspend fun extractMetadata(uri: String, headers: Map<String, String>, videoBean: VideoBean, url: String, reqUUID: String) {
    VideoSniffer.addActiveUrl(uri)
    val retriever = MediaMetadataRetriever()
    val metadata = try {
        retriever.setDataSource(uri, headers)
        Metadata(
            retriever.frameAtTime,
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L,
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    retriever.release()
    log(reqUUID, "extracted metadata = $metadata")
    if (metadata != null && metadata.width > 0 && metadata.height > 0) {
        videoBean.cover = metadata.getCover(url)
        // A playlist already has its duration summed from its segments.
        if (videoBean.duration <= 0) videoBean.duration = metadata.duration
        videoBean.resolutions?.firstOrNull()?.apply {
            width = metadata.width
            height = metadata.height
        }
        videoBean.isExtracted = true
        withContext(Dispatchers.Main) {
            synchronized(ParserView.listeners) {
                ParserView.listeners.forEach { it.dialog.adapter.notifyDataSetChanged() }
            }
        }
    }
    VideoSniffer.removeActiveUrl(uri)
}
