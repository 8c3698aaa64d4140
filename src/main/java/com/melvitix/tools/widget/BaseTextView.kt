/*
 * Open AppCompatTextView that adds no behaviour. Its only constructors take an AttributeSet, which
 * may be null.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shared base of the library's TextViews (RoundTextView, MarqueeTextView).
 */
open class BaseTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
