/*
 * Holds a loaded drawable with its source state, scale, transformation, tag and cache and
 * placeholder flags, compared by value over all seven fields.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import transform.Transformation

class DrawableResult(
    override val drawable: Drawable,
    override val source: StateInfo,
    val scale: Int,
    val transform: Transformation?,
    val tag: String?,
    val isCached: Boolean,
    val isPlaceholder: Boolean
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check means an ImageResult of another subclass is never equal.
        return other is DrawableResult &&
            drawable == other.drawable &&
            source == other.source &&
            scale == other.scale &&
            transform == other.transform &&
            tag == other.tag &&
            isCached == other.isCached &&
            isPlaceholder == other.isPlaceholder
    }

    /**
     * Combines the fields in declaration order with multiplier 31, a null transform or tag adding
     * 0, so results equal by equals hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + (transform?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + isCached.hashCode()
        result = 31 * result + isPlaceholder.hashCode()
        return result
    }
}
