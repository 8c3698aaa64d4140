package com.zw.common

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ads.DialogCallbackProvider
import app.ads.DialogRatingInflater
import app.ads.RatingPrefs
import com.melvitix.tools.base.BaseDialogFragment
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.preferences
import com.zw.common.databinding.DialogRatingBinding
import java.io.Serializable

/**
 * Asks for a rating. "Yes" marks the rating finished (ratingFinishPreference), so the dialog is
 * not offered again, and runs the yes callback; "no" runs the no callback. Either closes it.
 */
class RatingDialog : BaseDialogFragment<DialogRatingBinding>() {
    private val onYes by lazy(DialogCallbackProvider(this, 0))
    private val onNo by lazy(DialogCallbackProvider(this, 1))

    override fun getInflate(): (LayoutInflater) -> DialogRatingBinding = DialogRatingInflater

    override fun init() {
        binding.loveBtnYes.setOnClickListener(this)
        binding.btnNo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.loveBtnYes -> {
                with(DataStoreUtils) { requireContext.dataStore.sync }.set(ratingFinishPreference, true)
                onYes?.invoke()
            }
            binding.btnNo -> onNo?.invoke()
        }
        dismiss()
    }

    /** A callback kept in the arguments, where Bundle takes it as Serializable. */
    private class Callback(val block: () -> Unit) : () -> Unit, Serializable {
        override fun invoke() = block()
    }

    companion object {
        val ratingFinishPreference = "rating_finish".preferences.any<Boolean>()

        /**
         * Offers the dialog in activity unless the rating is finished; false when it is not offered.
         * Added by a plain transaction: BaseDialogFragment.show reaches BackStackRecord, which the
         * JVM refuses from outside its package (IllegalAccessError).
         */
        fun show(activity: FragmentActivity, onYes: () -> Unit, onNo: () -> Unit): Boolean {
            if (RatingPrefs.isRatingFinish(activity)) return false
            val dialog = RatingDialog()
            dialog.arguments = bundleOf("KEY_ON_YES" to Callback(onYes), "KEY_ON_NO" to Callback(onNo))
            activity.supportFragmentManager.beginTransaction().add(dialog, "RatingDialog").commitAllowingStateLoss()
            return true
        }
    }
}
