/*
 * Top-level shortcut that forwards every argument unchanged to ToastUtils.show.
 */
package com.melvitix.tools.utils

import android.widget.Toast

fun toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT, onCustomize: ((Toast, Int, CharSequence) -> Toast?)? = null) =
    ToastUtils.show(text, duration, onCustomize)
