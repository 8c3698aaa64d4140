package common

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.base.BaseDialogFragment
import com.zw.dl.R

/**
 * A confirmation dialog with an icon ("KEY_ICON"), a title ("KEY_TITLE") and a text ("KEY_SUBTITLE");
 * "KEY_ON_CONFIRM" is a Pair of the confirm button's label and the function it runs. Either button closes it.
 */
class ConfirmDialogFragment : BaseDialogFragment<ConfirmDialogFragment.Binding>() {

    class Binding(private val root: View) : ViewBinding {
        val icon: ImageView = root.requireViewById(R.id.confirm_icon)
        val title: TextView = root.requireViewById(R.id.confirm_title)
        val subtitle: TextView = root.requireViewById(R.id.confirm_subtitle)
        val confirm: TextView = root.requireViewById(R.id.confirm_ok)
        val cancel: TextView = root.requireViewById(R.id.confirm_cancel)
        override fun getRoot() = root
    }

    override fun getInflate(): (LayoutInflater) -> Binding = { Binding(it.inflate(R.layout.dialog_confirm, null, false)) }

    private val onConfirm get() = arguments?.getSerializable("KEY_ON_CONFIRM") as? Pair<*, *>

    override fun init() {
        arguments?.getInt("KEY_ICON")?.takeIf { it != 0 }?.let { binding.icon.setImageResource(it) }
        binding.title.text = arguments?.getString("KEY_TITLE")
        binding.subtitle.text = arguments?.getString("KEY_SUBTITLE")
        binding.confirm.text = onConfirm?.first as? CharSequence
        binding.confirm.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    // BaseDialogFragment's own show reaches into androidx's package-private BackStackRecord, which the JVM
    // refuses (IllegalAccessError); a plain transaction adds the dialog.
    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?, isNow: Boolean) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        if (v == binding.confirm) (onConfirm?.second as? Function0<*>)?.invoke()
        dismiss()
    }
}
