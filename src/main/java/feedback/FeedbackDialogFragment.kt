/*
 * Shows a bottom-sheet dialog where the user types feedback and contact text, then submits it
 * through a fragment-scoped view model. The base class inflates the binding through the shared
 * inflater and calls init, which sizes the sheet, disables the submit button and attaches a text
 * watcher that holds the button colours. Taps reach onClick because the fragment registers itself
 * as the button's listener.
 */
package feedback

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.melvitix.tools.R
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.melvitix.tools.utils.ViewUtils
import com.zw.common.databinding.DialogFeedbackBinding
import app.util.ToastUtils

class FeedbackDialogFragment :
    BottomSheetBaseDialogFragment<DialogFeedbackBinding>() {

    /**
     * Store, extras and factory all come from this fragment.
     */
    private val viewModel: FeedbackViewModel by viewModels()
    private val inflater = DialogFeedbackInflater.instance

    override fun getInflate(): (LayoutInflater) -> DialogFeedbackBinding = inflater

    override fun init() {
        isExpanded = true
        // The height is the window's decor view height less the navigation bar height, and the
        // decor height counts as 0 when there is no activity.
        setHeight(
            (activity?.window?.decorView?.height
                ?: 0) - ViewUtils.getNavigationBarHeight(requireContext)
        )
        binding.tvSubmit.setOnClickListener(this)
        // The button starts disabled, and the watcher built below receives this fragment and the
        // colours.
        binding.tvSubmit.isEnabled = false

        val colorDisable = ContextCompat.getColor(requireContext, 2131099661)
        val enableBgColor = ContextCompat.getColor(requireContext, 2131099666)
        val enableTextColor = ContextCompat.getColor(requireContext, R.color.white)
        val errorStrokeColor = ContextCompat.getColor(requireContext, 2131099676)
        binding.tvSubmit.setTextColor(colorDisable)
        binding.tvSubmit.setBackgroundColor(enableBgColor)

        val textWatcher = FeedbackTextWatcher(
            this,
            colorDisable,
            enableBgColor,
            enableTextColor,
            errorStrokeColor
        )

        binding.etContent.addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View) {
        if (v == binding.tvSubmit) {
            val content = binding.etContent.text.toString().trim()
            val contact = binding.etContact.text.toString().trim()

            // If the content is blank after trimming, nothing happens: no toast, no submit, and
            // the dialog stays open. The contact may be empty.
            if (!content.isBlank()) {
                ToastUtils.show(
                    2131099649,
                    2131755010,
                    getString(2131952150)
                )
                // The toast comes first and dismiss follows at once, so nothing here waits on or
                // reads a result.
                viewModel.submitFeedback(
                    requireContext,
                    "",
                    contact,
                    0,
                    content
                )
                dismiss()
            }
        }
    }


}
