/*
 * Provides a base bottom sheet dialog fragment that inflates a view binding and takes its look and
 * behaviour from fields set through chainable setters before showing. The steps run in order:
 * onCreateDialog reads the theme, onCreateView assigns binding, and onViewCreated registers for
 * events, runs the subclass's init, and then applies the settings to the dialog and its window.
 * Showing and dismissing commit with state loss allowed, and the show methods set DialogFragment's
 * private flags by reflection before adding the fragment. Dismissal and cancellation are reported
 * through optional lambda callbacks.
 */
package com.melvitix.tools.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvitix.tools.R
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the binding through getInflate and do their setup in init; configuration
 * fields only take effect if set before the dialog is shown.
 */
@Suppress("UNCHECKED_CAST", "LeakingThis")
abstract class BottomSheetBaseDialogFragment<B : ViewBinding> : BottomSheetDialogFragment(), View.OnClickListener {

    val requireActivity: FragmentActivity get() = requireActivity()

    val requireContext: Context get() = requireContext()
    val fragment: BottomSheetBaseDialogFragment<B> get() = this
    val isShowing get() = dialog?.isShowing ?: false

    @DrawableRes
    var defaultDrawable = R.drawable.bg_dialog_default

    /**
     * Read in onCreateDialog, so it takes effect when set before the sheet is shown; 0 gives
     * Material's bottom sheet theme (the context's bottomSheetDialogTheme).
     */
    @StyleRes
    var themeResId = 0
    /**
     * Copied into the window's dim amount, where 0 means no dimming and 1 fully opaque.
     */
    var dimAmount: Float = 0.5f
    /**
     * Applied only when isExpanded is true.
     */
    var bottomState = BottomSheetBehavior.STATE_EXPANDED
    /**
     * Width and height go into the window's layout attributes, so the defaults make the sheet span
     * the screen width and size to its content.
     */
    var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var canceledOnTouchOutside = true
    var dialogCancelable = true
    lateinit var binding: B
    /**
     * If true at dismissal, noClickDismiss is skipped; onDismiss clears it after every dismissal.
     */
    var clickCloseDialog = false
    /**
     * When true, onViewCreated resizes the window for the soft keyboard and opens the sheet
     * straight into bottomState with no collapsed stage.
     */
    var isExpanded = false

    var onCancel: ((DialogInterface) -> Unit)? = null
    var onDismiss: ((DialogInterface) -> Unit)? = null
    /**
     * Called only on dismissals that happen while clickCloseDialog is false.
     */
    var noClickDismiss: ((DialogInterface) -> Unit)? = null
    var onKey: ((DialogInterface, Int, KeyEvent) -> Boolean)? = null
    var onTouchOutside: (() -> Unit)? = null

    /**
     * Returns the inflater called once per onCreateView, e.g. a generated binding's inflate method
     * reference.
     */
    abstract fun getInflate(): (LayoutInflater) -> B

    /**
     * Runs in onViewCreated after binding is assigned and before the dialog and window settings
     * are applied.
     */
    abstract fun init()

    /**
     * Dismisses allowing state loss, so calling it after the activity saved its state doesn't
     * throw.
     */
    override fun dismiss() = super.dismissAllowingStateLoss()

    override fun onCancel(dialog: DialogInterface) {
        onCancel?.invoke(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireContext(), themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reading binding before this line throws UninitializedPropertyAccessException.
        binding = getInflate()(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventUtils.unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke(dialog)
        // Example: with clickCloseDialog false a dismiss calls onDismiss then noClickDismiss; with
        // it true only onDismiss runs, and the reset means the next dismissal starts from false.
        if (!clickCloseDialog) noClickDismiss?.invoke(dialog)
        clickCloseDialog = false
    }

    // Hook for subclasses to handle events delivered through EventUtils
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventUtils.register(this)
        init()
        dialog?.let {
            // Replaces the Material sheet container's background; skipped if the container isn't
            // found.
            it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.background = androidx.core.content.ContextCompat.getDrawable(requireContext(), defaultDrawable)
            it.setCanceledOnTouchOutside(canceledOnTouchOutside)
            if (it is BaseBottomSheetDialog) {
                // The field is read at touch time, so a callback set after this line is still
                // used.
                it.onTouchOutside = { onTouchOutside?.invoke() }
            }
            it.setCancelable(dialogCancelable)
            // With no onKey set the listener returns false, leaving the key, such as back, to
            // default handling.
            it.setOnKeyListener { di, keyCode, event -> onKey?.invoke(di, keyCode, event) ?: false }
            it.window?.let {
                // Lets the layout extend under the status bar while keeping insets stable.
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                it.attributes = it.attributes?.apply {
                    width = this@BottomSheetBaseDialogFragment.width
                    height = this@BottomSheetBaseDialogFragment.height
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // From API 28 (P), lets the window draw into display cutout areas on the
                        // short edges.
                        layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    dimAmount = this@BottomSheetBaseDialogFragment.dimAmount
                }
                if (isExpanded) {
                    it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    (dialog as BottomSheetDialog).behavior.apply {
                        peekHeight = 0
                        skipCollapsed = true
                        state = bottomState
                    }
                }
            }
        }
    }

    /**
     * These setters return this for chaining; their values are read in onViewCreated (the theme in
     * onCreateDialog), so later calls do not change an already shown dialog.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BottomSheetBaseDialogFragment<B> {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setDialogCancelable(cancelable: Boolean): BottomSheetBaseDialogFragment<B> {
        this.dialogCancelable = cancelable
        return this
    }

    fun setDimAmount(dimAmount: Float): BottomSheetBaseDialogFragment<B> {
        this.dimAmount = dimAmount
        return this
    }

    fun setHeight(height: Int): BottomSheetBaseDialogFragment<B> {
        this.height = height
        return this
    }

    fun setOnCancel(onCancel: (DialogInterface) -> Unit): BottomSheetBaseDialogFragment<B> {
        this.onCancel = onCancel
        return this
    }

    fun setOnDismiss(onDismiss: (DialogInterface) -> Unit): BottomSheetBaseDialogFragment<B> {
        this.onDismiss = onDismiss
        return this
    }

    fun setOnKey(onKey: (DialogInterface, Int, KeyEvent) -> Boolean): BottomSheetBaseDialogFragment<B> {
        this.onKey = onKey
        return this
    }

    fun setOnTouchOutside(onTouchOutside: () -> Unit): BottomSheetBaseDialogFragment<B> {
        this.onTouchOutside = onTouchOutside
        return this
    }

    fun setThemeResId(@StyleRes themeResId: Int): BottomSheetBaseDialogFragment<B> {
        this.themeResId = themeResId
        return this
    }

    fun setWidth(width: Int): BottomSheetBaseDialogFragment<B> {
        this.width = width
        return this
    }

    open fun show(manager: FragmentManager) {
        showAllowingStateLoss(manager, null, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag, false)
    }

    /**
     * Does nothing if already added; otherwise marks the fragment as shown by itself and not
     * dismissed, adds it under tag and commits, synchronously when isNow is true.
     */
    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?, isNow: Boolean = false) {
        if (!isAdded) {
            // Update DialogFragment's private show/dismiss state the way show() would
            DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                isAccessible = true
                set(this@BottomSheetBaseDialogFragment, false)
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                isAccessible = true
                set(this@BottomSheetBaseDialogFragment, true)
            }
            manager.beginTransaction().apply {
                add(this@BottomSheetBaseDialogFragment, tag)
                if (isNow) commitNowAllowingStateLoss() else commitAllowingStateLoss()
            }
        }
    }

    open fun showNow(manager: FragmentManager) {
        showAllowingStateLoss(manager, null, true)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag, true)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return showAllowingStateLoss(transaction, tag, false)
    }

    open fun showNow(transaction: FragmentTransaction, tag: String?): Int {
        return showAllowingStateLoss(transaction, tag, true)
    }

    /**
     * Same as the manager variant but on the caller's transaction; it also clears mViewDestroyed
     * and returns the commit's back-stack id.
     */
    open fun showAllowingStateLoss(transaction: FragmentTransaction, tag: String?, isNow: Boolean = false): Int {
        if (!isAdded) {
            // Update DialogFragment's private show/dismiss state the way show() would
            DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                isAccessible = true
                set(this@BottomSheetBaseDialogFragment, false)
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                isAccessible = true
                set(this@BottomSheetBaseDialogFragment, true)
            }
            DialogFragment::class.java.getDeclaredField("mViewDestroyed").apply {
                isAccessible = true
                set(this@BottomSheetBaseDialogFragment, false)
            }
            transaction.add(this, tag)
            return transaction.run {
                if (isNow) {
                    commitNowAllowingStateLoss()
                    // commitNow has no return value, so 0 is returned and stored.
                    0
                } else {
                    // Returns the back-stack entry id, or a negative number when the transaction
                    // wasn't added to the back stack.
                    commitAllowingStateLoss()
                }
            }.also { backStackId ->
                DialogFragment::class.java.getDeclaredField("mBackStackId").apply {
                    isAccessible = true
                    set(this@BottomSheetBaseDialogFragment, backStackId)
                }
            }
        }
        // Already added: nothing is committed and 0 is returned.
        return 0
    }

    val isBindingInitialized get() = ::binding.isInitialized
}

/**
 * Passes inflate and onBind to FastBottomSheetDialogFragment's constructor without showing it.
 */
fun <B : ViewBinding> bottomSheetDialog(inflate: (LayoutInflater) -> B, onBind: (B) -> Unit) = FastBottomSheetDialogFragment<B>(inflate, onBind)
