package app.ui.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RoundItemBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.zw.dl.R
import java.util.Locale

/**
 * One language of LanguageActivity's list (name to locale): the check mark and highlight follow the
 * adapter's checked position, and a tap hands the row's position to onItemClick.
 */
class LanguageRow(language: Pair<String, Locale>, private val onItemClick: (Int) -> Unit) :
    BaseMultipleItem<RoundItemBinding, Pair<String, Locale>>(language) {
    override val viewType: Int get() = R.layout.layout_round_item

    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        RoundItemBinding.inflate(inflater, parent, attachToParent)

    override fun onBindViewBinding(rootView: View): RoundItemBinding = RoundItemBinding.bind(rootView)

    override fun onBind() {
        binding.root.setBackgroundResource(if (isChecked) R.color.mainColor else com.melvitix.tools.R.color.transparent)
        binding.textView.text = data.first
        binding.ivChecked.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onItemClick(position) }
    }
}
