/*
 * A ConstraintLayout that adds status-bar top padding through ViewUtils.paddingTopByStatusBar in
 * both constructors. When inflated with a positive tb_height, it also adds an empty child of that
 * height, pinned to all four parent edges, which gives the bar content of that height to size
 * around.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvitix.tools.R
import com.melvitix.tools.utils.ViewUtils

class TitleBar : ConstraintLayout{

    constructor(context: Context) : super(context){
        ViewUtils.paddingTopByStatusBar(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        ViewUtils.paddingTopByStatusBar(this)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            // getDimension returns pixels. The default of 0 means the attribute is absent, and
            // then no child is added.
            val height = array.getDimension(R.styleable.TitleBar_tb_height, 0f)
            array.recycle()
            if (height > 0){
                val target = View(context)
                // MATCH_CONSTRAINT together with the left and right parent constraints stretches
                // the child across the full width.
                target.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,height.toInt()).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                addView(target)
            }
        }
    }
}
