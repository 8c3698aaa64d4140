/*
 * Shared, mutable viewer state: the photo list, current page, and the drag's offset, scale and
 * alpha; reset restores the defaults.
 */
package com.melvitix.tools.widget.photo

object PhotoConst {
    var photos: List<Photo2<Any>>? = null
    var position = 0
    var translationX = 0f
    var translationY = 0f
    var scale = 1f
    var alpha = 1f


    fun reset() {
        photos = null
        position = 0
        translationX = 0f
        translationY = 0f
        scale = 1f
        alpha = 1f
    }
}
