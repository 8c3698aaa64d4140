/*
 * Holds one viewer item: an image value of any type plus an optional Bitmap.
 */
package com.melvitix.tools.widget.photo

import android.graphics.Bitmap

class Photo2<T>(var image: T? = null, var bitmap: Bitmap? = null)
