package com.zw.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melvitix.tools.base.BaseMultipleItem
import com.zw.player.databinding.ItemSpeedBinding

/** One row of the speed panel (label to speed; 0 is Auto); a tap hands the row to the callback. */
class SpeedItem(speed: Pair<String, Float>, private val callback: SpeedSelectCallback) :
    BaseMultipleItem<ItemSpeedBinding, Pair<String, Float>>(speed) {
    override val viewType: Int get() = R.layout.item_speed

    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        ItemSpeedBinding.inflate(inflater, parent, attachToParent)

    override fun onBindViewBinding(rootView: View): ItemSpeedBinding = ItemSpeedBinding.bind(rootView)

    override fun onBind() {
        binding.root.text = data.first
        binding.root.isSelected = isChecked
        binding.root.setOnClickListener { callback(this) }
    }
}
