/*
 * Builds RoundTextBinding from activity_test by casting the inflated root to ConstraintLayout and
 * finding round_text; as a function object it serves as an inflate function.
 */
package app.ui.listener

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RoundTextBinding
import com.melvitix.tools.widget.round.RoundTextView
import com.zw.dl.R

/** Inflates TestActivity's layout: one rounded text. */
object ActivityTestBindingInflater : (LayoutInflater) -> RoundTextBinding {
    override fun invoke(inflater: LayoutInflater): RoundTextBinding {
        val root = inflater.inflate(R.layout.activity_test, null, false)
        // !! throws immediately if round_text is absent.
        return RoundTextBinding(root as ConstraintLayout, root.findViewById<RoundTextView>(R.id.round_text)!!)
    }
}
