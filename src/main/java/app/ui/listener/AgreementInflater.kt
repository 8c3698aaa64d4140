/*
 * Builds WebBinding by hand from activity_agreement: the root is cast to ConstraintLayout and the
 * image and web views are found by id.
 */
package app.ui.listener

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WebBinding
import com.zw.dl.R

/** Inflates AgreementActivity's layout: the back image and the web view. */
class AgreementInflater : (LayoutInflater) -> WebBinding {
    companion object {
        val instance = AgreementInflater()
    }

    override fun invoke(inflater: LayoutInflater): WebBinding {
        val root = inflater.inflate(R.layout.activity_agreement, null, false)
        // Both lookups use !!, so either id missing throws NullPointerException during inflation.
        return WebBinding(root as ConstraintLayout, root.findViewById<ImageView>(R.id.image_view)!!, root.findViewById<WebView>(R.id.web_view)!!)
    }
}
