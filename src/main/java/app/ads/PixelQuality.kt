package app.ads

import com.zw.dl.R

/**
 * A video's resolution class: its label, the resolution reported to analytics and its icon.
 * Stored by name in video_media.videoFormat.
 */
enum class PixelQuality(val label: String, @JvmField val resolution: String, val iconRes: Int) {
    UN_KNOW("-", "unknown", R.drawable.pixel_quality),
    P360("360P", "360p", R.drawable.pixel_quality),
    P480("480P", "480p", R.drawable.pixel_quality),
    P720("720P", "720p", R.drawable.pixel_quality),
    P1080("1080P", "1080p", R.drawable.pixel_quality),
    P2K("2K", "1440p", R.drawable.pixel_quality),
    P4K("4K", "2160p", R.drawable.pixel_quality),
}
