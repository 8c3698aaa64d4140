/*
 * Adapter row for one HowUseBean: onBind sets the icon and title, then rebuilds the steps
 * container with one inflated step view per entry of the bean's two lists joined.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.HowUseItemBinding
import com.melvitix.tools.base.BaseMultipleItem
import com.zw.dl.HowUseBean
import com.zw.dl.R

/** One host of HowUseWithHostActivity: its icon and name, then the steps in the order the activity lists them (HowUseBean names its two lists the other way round). */
class HowUseItemWrapper(bean: HowUseBean) : BaseMultipleItem<HowUseItemBinding, HowUseBean>(bean) {
    /**
     * The layout id doubles as the view type, so rows using this layout share recycled views.
     */
    override val viewType: Int get() = R.layout.item_how_use

    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        HowUseItemBinding.inflate(inflater, parent, attachToParent)

    override fun onBindViewBinding(rootView: View): HowUseItemBinding = HowUseItemBinding.bind(rootView)

    override fun onBind() {
        binding.icon.setImageResource(data.iconRes)
        binding.title.text = data.title
        // Rows are recycled, so the previous bean's step views are cleared first; without this,
        // steps from earlier binds would pile up.
        binding.steps.removeAllViews()
        (data.copyLinkData + data.shareData).forEach { step ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_how_use_step, binding.steps, false)
            view.findViewById<TextView>(R.id.step_title)!!.setText(step.titleRes)
            view.findViewById<TextView>(R.id.step_desc)!!.text = step.descRes
            view.findViewById<ImageView>(R.id.step_image)!!.setImageResource(step.guideDrawableRes)
            binding.steps.addView(view)
        }
    }
}
