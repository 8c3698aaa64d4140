/*
 * Abstract View base for a banner page indicator: subclasses draw from a page count passed to
 * onPrepared and from scroll state (current, direction, offset) passed to onScrolled, while the
 * four constructors only forward to View.
 */
package com.melvitix.tools.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class BannerIndicatorView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    abstract fun onPrepared(count: Int)

    abstract fun onScrolled(current: Int, direction: Int, offset: Float)

}
