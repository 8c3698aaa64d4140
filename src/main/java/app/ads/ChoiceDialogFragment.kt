package app.ads

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.melvitix.tools.base.BaseDialogFragment
import com.zw.dl.databinding.DialogChoiceBinding

/**
 * A confirmation dialog: "KEY_CONTENT" (or "KEY_SUBTITLE") is the question, with an optional "KEY_ICON" and
 * "KEY_TITLE"; "KEY_ON_CONFIRM" is what OK runs, either a () -> Any? or a Pair of the OK button's label and that
 * function. Either button closes it.
 */
class ChoiceDialogFragment : BaseDialogFragment<DialogChoiceBinding>() {

    override fun getInflate(): (LayoutInflater) -> DialogChoiceBinding = DialogChoiceBinding::inflate

    private val onConfirm get() = arguments?.getSerializable("KEY_ON_CONFIRM")

    override fun init() {
        arguments?.getInt("KEY_ICON")?.takeIf { it != 0 }?.let { binding.icon.setImageResource(it); binding.icon.visibility = View.VISIBLE }
        binding.title.text = arguments?.getString("KEY_TITLE")
        binding.content.text = arguments?.getString("KEY_CONTENT") ?: arguments?.getString("KEY_SUBTITLE")
        (onConfirm as? Pair<*, *>)?.let { binding.confirm.text = it.first as CharSequence }
        binding.cancel.setOnClickListener(this)
        binding.confirm.setOnClickListener(this)
    }

    // BaseDialogFragment's own show reaches into androidx's package-private BackStackRecord, which
    // the JVM refuses (IllegalAccessError); a plain transaction adds the dialog.
    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?, isNow: Boolean) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        if (v == binding.confirm) {
            val action = onConfirm.let { if (it is Pair<*, *>) it.second else it }
            (action as? Function0<*>)?.invoke()
        }
        dismiss()
    }
}
