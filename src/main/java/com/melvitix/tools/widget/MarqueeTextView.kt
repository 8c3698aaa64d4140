/*
 * A BaseTextView whose focus check always answers yes; its constructors pass straight through, and
 * the one-argument form passes null attributes.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.util.AttributeSet
import com.melvitix.tools.widget.BaseTextView

class MarqueeTextView : BaseTextView {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // 始终视为获得焦点，使跑马灯持续滚动
    override fun isFocused(): Boolean {
        return true
    }
}
