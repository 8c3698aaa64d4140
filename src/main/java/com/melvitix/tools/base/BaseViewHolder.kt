/*
 * Wraps a view binding and uses its root as the holder's view.
 */
package com.melvitix.tools.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<B : ViewBinding>(val viewBinding: B) :
    RecyclerView.ViewHolder(viewBinding.root) {

}
