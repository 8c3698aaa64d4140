package feedback

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.melvitix.tools.R
import com.melvitix.tools.base.BottomSheetBaseDialogFragment
import com.melvitix.tools.utils.ViewUtils
import com.zw.common.databinding.DialogFeedbackBinding
import toast.ToastUtils

class FeedbackDialogFragment :
    BottomSheetBaseDialogFragment<DialogFeedbackBinding>() {

    private val fragmentOwner = FragmentOwnerProvider(this, 0)
    /**
     * NONE skips locking, so the owner must only be resolved from one thread.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(source = fragmentOwner, selector = 0))

    /**
     * Store, extras and factory all come from the same owner, which selector 0 makes this
     * fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: FeedbackViewModel by createViewModelLazy(
        FeedbackViewModel::class,
        StoreExtrasProvider(lazyOwner = storeOwner, selector = 0) as () -> ViewModelStore,
        StoreExtrasProvider(lazyOwner = storeOwner, selector = 1) as () -> CreationExtras,
        StoreFactoryProvider(this, storeOwner, 0) as () -> ViewModelProvider.Factory
    )
    private val inflater = DialogFeedbackInflater.instance

    override fun getInflate(): (LayoutInflater) -> DialogFeedbackBinding = inflater

    override fun init() {
        setExpanded(true)
        // With no activity or window, the height starts from 0 before the navigation bar height is
        // subtracted.
        setHeight(
            (activity?.window?.decorView?.height
                ?: 0) - ViewUtils.getNavigationBarHeight(requireContext)
        )
        binding.tvSubmit.setOnClickListener(this)
        binding.tvSubmit.isEnabled = false

        val colorDisable = C.b_2.a(requireContext, 2131099661)
        val enableBgColor = C.b_2.a(requireContext, 2131099666)
        val enableTextColor = C.b_2.a(requireContext, R.color.white)
        val errorStrokeColor = C.b_2.a(requireContext, 2131099676)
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

    /**
     * The fragment is the click listener here, and only the submit button is handled.
     */
    override fun onClick(v: View) {
        if (v == binding.tvSubmit) {
            val content = Ba.h.A0(binding.etContent.text.toString()).toString()
            val contact = Ba.h.A0(binding.etContact.text.toString()).toString()

            // Blank content does nothing: no toast, no submit, and the dialog stays open. The
            // contact field may be empty.
            if (!content.isBlank()) {
                ToastUtils.show(
                    2131099649,
                    2131755010,
                    getString(2131952150)
                )
                viewModel.submitFeedback(
                    requireContext,
                    "",
                    contact,
                    0,
                    content
                )
                // The toast is shown before submitFeedback is called, and the dialog closes as
                // soon as that call returns.
                dismiss()
            }
        }
    }


}
