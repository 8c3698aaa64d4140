package com.melvitix.tools.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * A BaseDialogFragment built from an inflate function and a bind block, for dialog(inflate, onBind).
 */
class FastDialogFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater) -> B,
    private val onBind: B.() -> Unit
) : BaseDialogFragment<B>() {
    override fun getInflate() = inflate

    override fun init() = binding.onBind()

    override fun onClick(v: android.view.View?) {}
}
