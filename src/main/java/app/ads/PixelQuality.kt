package app.ads

import com.zw.dl.R

/**
 * A video's resolution class: its label and its badge icon. UN_KNOW when the size is not known.
 */
enum class PixelQuality(val label: String, val iconRes: Int) {
    UN_KNOW("-", R.drawable.quality_icon),
    P360("360P", R.drawable.quality_icon),
    P480("480P", R.drawable.quality_icon),
    P720("720P", R.drawable.quality_icon),
    P1080("1080P", R.drawable.quality_icon),
    P2K("2K", R.drawable.quality_icon),
    P4K("4K", R.drawable.quality_icon),
}
