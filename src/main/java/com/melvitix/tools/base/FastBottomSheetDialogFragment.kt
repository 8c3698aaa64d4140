package com.melvitix.tools.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A BottomSheetBaseDialogFragment built from an inflate function and a bind block, for
 * bottomSheetDialog(inflate, onBind).
 */
class FastBottomSheetDialogFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater) -> B,
    private val onBind: (B) -> Unit
) : BottomSheetBaseDialogFragment<B>() {
    override fun getInflate() = inflate

    override fun init() = onBind(binding)

    override fun onClick(v: View?) {}
}
