/*
 * Top-level helpers: dialog builds a FastDialogFragment from an inflate function and a binding
 * block, and getExtra returns a named argument as T, or null when absent or mistyped.
 */
package com.melvitix.tools.base

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

fun <B : ViewBinding> dialog(inflate: (LayoutInflater) -> B, onBind: B.() -> Unit) =
    FastDialogFragment(inflate, onBind)

inline fun <reified T> DialogFragment.getExtra(name: String): T? {
    arguments?.run {
        return get(name) as? T
    }
    return null
}
