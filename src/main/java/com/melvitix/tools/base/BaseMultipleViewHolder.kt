/*
 * Plain RecyclerView holder wrapping the root view inflated for an item.
 */
package com.melvitix.tools.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseMultipleViewHolder(view: View) : RecyclerView.ViewHolder(view)
