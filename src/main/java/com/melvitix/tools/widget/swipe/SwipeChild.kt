/*
 * Action panel placed behind a swipe row; SwipeLayout reads its mBackgroundColor to paint the area
 * the panel reveals.
 */
package com.melvitix.tools.widget.swipe

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.melvitix.tools.R

class SwipeChild : ConstraintLayout {

    var mBackgroundColor = -0x10000

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            context.obtainStyledAttributes(
                it, R.styleable.SwipeChild
            ).apply {
                // If attrs exist but omit this attribute, the color becomes 0, not the field's
                // initial value.
                mBackgroundColor = getColor(R.styleable.SwipeChild_swipe_child_background_color, 0)
            }.recycle()
        }
        setBackgroundColor(mBackgroundColor)
    }
}
