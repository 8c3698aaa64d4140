/*
 * Stacks pages behind the current one like a card deck. Pages at positive positions slide back
 * left, shift down by SizeUtils.getPx(10f) per step, sit lower in Z and fade. Position 0 or less
 * restores the defaults.
 */
package com.melvitix.tools.widget.banner

import android.view.View
import com.melvitix.tools.utils.SizeUtils

object BannerTransformer {

    fun transformCard0(page: View, position: Float) {
        if (position > 0) {
            // At position 1 the page moves left by its width minus the offset, peeking out by that
            // offset.
            page.translationX = (-page.width.toFloat() + SizeUtils.getPx(10f)) * position
            page.translationY = SizeUtils.getPx(10f) * position

            if (position <= 1) { // (0,1]
                page.translationZ = -1f
                page.alpha = 0.5f + (1 - position) * 0.5f
            } else { // (1,+Infinity)
                page.translationZ = -2f
                // Position 1.5 gives alpha 0.25, and position 2 reaches 0.
                page.alpha = (1 - (position - 1)) * 0.5f
            }
        } else { // (-Infinity,0]，复位
            page.translationX = 0f
            page.translationY = 0f
            page.translationZ = 0f
            page.alpha = 1f
        }
    }
}
