package quality

import app.ads.PixelQuality

/**
 * The resolution class of a pixel count (width x height), e.g. 1920 x 1080 = 2073600 is 1080P;
 * null for 0 or less.
 */
object PixelQualityMapper {
    fun map(pixels: Int): PixelQuality? = when {
        pixels <= 0 -> null
        pixels <= 640 * 360 -> PixelQuality.P360
        pixels <= 854 * 480 -> PixelQuality.P480
        pixels <= 1280 * 720 -> PixelQuality.P720
        pixels <= 1920 * 1080 -> PixelQuality.P1080
        pixels <= 2560 * 1440 -> PixelQuality.P2K
        else -> PixelQuality.P4K
    }
}
