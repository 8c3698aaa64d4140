/*
 * A ConstraintLayout subclass that only adds the constructors used from code and from XML
 * inflation.
 */
package com.melvitix.tools.widget.swipe

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SwipeParent : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
