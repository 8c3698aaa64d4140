/*
 * Builds ImageTextBinding by hand from activity_about, casting the root to ConstraintLayout and
 * looking up two views by id; the shared instance serves as the screen's inflate function.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextBinding
import com.zw.dl.R

/** Inflates AboutActivity's layout: the back image and the version text. */
class AboutInflater : (LayoutInflater) -> ImageTextBinding {
    companion object {
        val instance = AboutInflater()
    }

    override fun invoke(inflater: LayoutInflater): ImageTextBinding {
        val root = inflater.inflate(R.layout.activity_about, null, false)
        // Both lookups use !!, so a missing image_view or text_view throws at once.
        return ImageTextBinding(root as ConstraintLayout, root.findViewById<ImageView>(R.id.image_view)!!, root.findViewById<TextView>(R.id.text_view)!!)
    }
}
