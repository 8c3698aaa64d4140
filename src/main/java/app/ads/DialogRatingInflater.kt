/*
 * Builds a DialogRatingBinding by hand from the rating layout, finding each required view by ID. A
 * missing view makes missingId throw with the view's resource name. The root must be a
 * ConstraintLayout, or the cast at the end fails.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.melvitix.tools.widget.round.RoundTextView
import com.zw.common.R
import com.zw.common.databinding.DialogRatingBinding

object DialogRatingInflater : (LayoutInflater) -> DialogRatingBinding {
    override fun invoke(inflater: LayoutInflater): DialogRatingBinding {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        val rootView = inflater.inflate(R.layout.dialog_rating, null, false)
        val loveBtnYes = rootView.findViewById<RoundTextView>(R.id.loveBtnYes) ?: rootView.missingId(R.id.loveBtnYes)
        // cancelIv, tvTitle and tvContent are only checked for presence; the binding receives just
        // the root and the two buttons.
        val cancelIv = rootView.findViewById<LottieAnimationView>(R.id.cancelIv) ?: rootView.missingId(R.id.cancelIv)
        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle) ?: rootView.missingId(R.id.tvTitle)
        val tvContent = rootView.findViewById<TextView>(R.id.tvContent) ?: rootView.missingId(R.id.tvContent)
        val btnNo = rootView.findViewById<RoundTextView>(R.id.btnNo) ?: rootView.missingId(R.id.btnNo)

        return DialogRatingBinding(
            rootView as ConstraintLayout,
            loveBtnYes,
            btnNo
        )
    }

    // Fails with the resource name of a required view that the layout lacks
    private fun View.missingId(id: Int): Nothing {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
