/*
 * A generic dialog fragment base that inflates a view binding into a BaseDialogView wrapper, then
 * applies chainable settings (gravity, size, dim, animation, cancel and key behaviour) to the
 * dialog and its window once the view exists. The setters return the fragment, so calls chain
 * before showing. Fields are read late: themeResId when the dialog is created, and the rest in
 * onViewCreated after init. Every show variant goes through showAllowingStateLoss, which does
 * nothing if the fragment is already added. The fragment receives events from after onViewCreated
 * until onDestroy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.melvitix.tools.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.melvitix.tools.R
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.widget.BaseDialogView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST", "unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
abstract class BaseDialogFragment<B : ViewBinding> : DialogFragment(), View.OnClickListener {

    /**
     * Wrapper that holds the binding root; it is assigned in onCreateView, so reading it earlier
     * throws.
     */
    private lateinit var baseView: BaseDialogView

    /**
     * Invoked once per onCreateView to build the binding from the fragment's inflater.
     */
    abstract fun getInflate(): (LayoutInflater) -> B

    /**
     * Runs in onViewCreated after binding is set and before the dialog and window are configured,
     * so settings changed here still take effect.
     */
    abstract fun init()

    lateinit var binding: B

    val fragment: BaseDialogFragment<B> get() = this

    val requireActivity: FragmentActivity get() = requireActivity()

    val requireContext: Context get() = requireContext()

    /**
     * Reading binding before onCreateView throws, so callers can check here first.
     */
    fun isBindingInitialized() = ::binding.isInitialized

    /**
     * False while no dialog exists, before creation or after destruction.
     */
    fun isShowing() = dialog?.isShowing == true

    fun setOnCancel(onCancel: (DialogInterface) -> Unit) = apply { this.onCancel = onCancel }
    var onCancel: ((DialogInterface) -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        onCancel?.invoke(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // themeResId is read only here, so setThemeResId must be called before the dialog is
        // created.
        return BaseDialog(requireContext(), themeResId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventUtils.unregister(this)
    }

    fun setOnDismiss(onDismiss: (DialogInterface) -> Unit) = apply { this.onDismiss = onDismiss }
    var onDismiss: ((DialogInterface) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke(dialog)
    }

    override fun dismiss() {
        // Dismissing after state is saved therefore does not throw.
        super.dismissAllowingStateLoss()
    }

    fun setOnTouchOutside(onTouchOutside: () -> Unit) = apply { this.onTouchOutside = onTouchOutside }
    /**
     * Called only through the BaseDialog outside-touch hook set in onViewCreated.
     */
    var onTouchOutside: (() -> Unit)? = null

    @StyleRes
    var themeResId: Int = R.style.BaseDialogStyle

    fun setThemeResId(@StyleRes themeResId: Int) = apply { this.themeResId = themeResId }

    var gravity: Int = Gravity.CENTER

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    var dimAmount = 0.5f

    fun setDimAmount(dimAmount: Float) = apply { this.dimAmount = dimAmount }

    @StyleRes
    var windowAnimations: Int = R.style.dialog_anim_center_scale

    fun setWindowAnimations(@StyleRes windowAnimations: Int) = apply { this.windowAnimations = windowAnimations }

    /**
     * width and height are applied both to the wrapper's layout params and to the window
     * attributes.
     */
    var width: Int = WindowManager.LayoutParams.MATCH_PARENT

    fun setWidth(width: Int) = apply { this.width = width }

    var height: Int = WindowManager.LayoutParams.WRAP_CONTENT

    fun setHeight(height: Int) = apply { this.height = height }

    var canceledOnTouchOutside = true

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
        apply { this.canceledOnTouchOutside = canceledOnTouchOutside }

    /**
     * When true, enables drag-to-dismiss on the wrapper and replaces the dialog's own
     * outside-touch cancel with a manual dismiss.
     */
    var canceledOnScroll: Boolean = false

    var dialogCancelable: Boolean = true

    fun setDialogCancelable(cancelable: Boolean) =
        apply { this.dialogCancelable = cancelable }

    /**
     * A null callback makes the key listener return false, so the key is not consumed.
     */
    var onKey: ((DialogInterface, Int, KeyEvent) -> Boolean)? = null

    fun setOnKey(onKey: (DialogInterface, Int, KeyEvent) -> Boolean) = apply { this.onKey = onKey }

    open fun show(manager: FragmentManager) {
        showAllowingStateLoss(manager, null)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag)
    }

    open fun showNow(manager: FragmentManager) {
        showAllowingStateLoss(manager, null, true)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag, true)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return showAllowingStateLoss(transaction, tag)
    }

    open fun showNow(transaction: FragmentTransaction, tag: String?): Int {
        return showAllowingStateLoss(transaction, tag, true)
    }

    // Sets DialogFragment's private show state by reflection, then commits allowing state loss
    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?, isNow: Boolean = false) {
        // Repeated show calls on an added fragment are no-ops.
        if (!isAdded) {
            DialogFragment::class.java.getDeclaredField("mDismissed").run {
                isAccessible = true
                set(this@BaseDialogFragment, false)
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").run {
                isAccessible = true
                set(this@BaseDialogFragment, true)
            }
            // Adds the fragment with container id 0, so it is not placed in any host view
            // container.
            BackStackRecord(manager).run {
                doAddOp(0, this@BaseDialogFragment, tag, 1)
                // commitInternal(true) commits while allowing state loss; commitNow runs
                // synchronously instead.
                if (isNow) commitNow() else commitInternal(true)
            }
        }
    }

    open fun showAllowingStateLoss(transaction: FragmentTransaction, tag: String?, isNow: Boolean = false): Int {
        if (!isAdded) {
            DialogFragment::class.java.getDeclaredField("mDismissed").run {
                isAccessible = true
                set(this@BaseDialogFragment, false)
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").run {
                isAccessible = true
                set(this@BaseDialogFragment, true)
            }
            // Unlike the manager variant, this also clears the view-destroyed flag and records the
            // back stack id.
            DialogFragment::class.java.getDeclaredField("mViewDestroyed").run {
                isAccessible = true
                set(this@BaseDialogFragment, false)
            }
            transaction.doAddOp(0, this, tag, 1)
            // commitNow gives no id, so 0 is stored; otherwise the id from commitInternal is kept.
            val backStackId = if (isNow) transaction.commitNow().let { 0 } else (transaction as BackStackRecord).commitInternal(true)
            DialogFragment::class.java.getDeclaredField("mBackStackId").run {
                isAccessible = true
                set(this@BaseDialogFragment, backStackId)
            }
            return backStackId
        } else return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BaseDialogView {
        // binding is usable from init onward.
        binding = getInflate().invoke(inflater)
        baseView = BaseDialogView(requireContext).apply {
            // With the defaults this is MATCH_PARENT by WRAP_CONTENT.
            layoutParams = ViewGroup.LayoutParams(this@BaseDialogFragment.width, this@BaseDialogFragment.height)
            addView(binding.root)
        }
        return baseView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventUtils.register(this)
        init()
        if (canceledOnScroll) {
            baseView.apply {
                setGravity(this@BaseDialogFragment.gravity)
                setOnTouchUp {
                    // If height is 1000 px, a drag of 400 exceeds 382 and dismisses, while 300
                    // springs back over 150 ms.
                    if (baseView.translationY > baseView.height * 0.382f) dismiss()
                    else baseView.animate().translationY(0f).setDuration(150).start()
                }
                // For example, translationY 10 with yVelocity -2500 dismisses; translationY 0
                // never does.
                setOnFling { yVelocity ->
                    if (baseView.translationY > 0 && yVelocity < -2000f) dismiss()
                }
            }
        }
        dialog?.run {
            // With the defaults (true, false) outside taps cancel; with canceledOnScroll the hook
            // below dismisses instead.
            setCanceledOnTouchOutside(canceledOnTouchOutside && !canceledOnScroll)
            // The user callback always runs first; dismissal follows only when both flags are
            // true.
            if (this is BaseDialog) this.onTouchOutside = {
                this@BaseDialogFragment.onTouchOutside?.invoke()
                if (canceledOnTouchOutside && canceledOnScroll) dismiss()
            }
            setCancelable(dialogCancelable)
            // The key is consumed only when the callback returns true.
            setOnKeyListener { dialog, keyCode, event ->
                onKey?.invoke(dialog, keyCode, event) == true
            }
            window?.run {
                decorView.run {
                    // Lets the dialog content lay out under the system bars.
                    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                attributes = attributes?.apply {
                    gravity = this@BaseDialogFragment.gravity
                    windowAnimations = this@BaseDialogFragment.windowAnimations
                    width = this@BaseDialogFragment.width
                    height = this@BaseDialogFragment.height
                    // On API 28 and above, the window may extend into short-edge display cutouts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    dimAmount = this@BaseDialogFragment.dimAmount
                }
            }
        }
    }

    /**
     * Delivered on the main thread while registered; the base implementation ignores events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) {}
}
