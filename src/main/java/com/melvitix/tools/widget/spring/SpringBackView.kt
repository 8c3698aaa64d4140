/*
 * Holds a view built by createView during base construction, before subclass properties are
 * initialized, plus hooks for translation, stay and spring-back.
 */
package com.melvitix.tools.widget.spring

import android.content.Context
import android.view.View

abstract class SpringBackView(val context: Context) {
    internal val view: View
    open val stayTime: Long = 1000L
    open val flingAndStay: Boolean = false

    abstract fun createView(context: Context): View

    abstract fun onTranslation(target: View)

    abstract fun onStay(target: View)

    abstract fun onSpringBack(target: View)

    init {
        view = createView(context)
    }
}
