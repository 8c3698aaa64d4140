/*
 * Builds a DialogAdLoadingBinding by hand. It inflates the layout without a parent, checks three
 * required child views by resource id, and wraps the root together with the first two. As a plain
 * function from LayoutInflater to binding, it can be passed wherever a binding factory is
 * expected.
 */
package app.ad.load

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.melvitix.tools.widget.round.RoundConstraintLayout
import com.zw.common.databinding.DialogAdLoadingBinding

object AdLoadingInflater : (LayoutInflater) -> DialogAdLoadingBinding {

    override fun invoke(layoutInflater: LayoutInflater): DialogAdLoadingBinding {
        // With no parent and attachToRoot false, this returns the layout root itself.
        val view: View = layoutInflater.inflate(2131558779, null as ViewGroup?, false)
        // id is reassigned before each lookup, so the exception names the id that is missing.
        var id: Int = 2131362387
        val rcl: RoundConstraintLayout = ViewBindings.findChildViewById<View>(view, id) as RoundConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = 2131362885
        val lav: LottieAnimationView = ViewBindings.findChildViewById<View>(view, id) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // The text view is only checked for presence and is not kept in the binding, but a missing
        // one still fails inflation.
        id = 2131363483
        ViewBindings.findChildViewById<View>(view, id) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        return DialogAdLoadingBinding(view as ConstraintLayout, rcl, lav)
    }

}
