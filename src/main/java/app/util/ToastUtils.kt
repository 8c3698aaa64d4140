package app.util

import android.widget.TextView
import android.widget.Toast
import com.melvitix.tools.utils.SizeUtils
import holder.ContextHolder

/** The app's toast: the text beside an icon on a coloured background. */
object ToastUtils {
    fun showToast(backgroundRes: Int, iconRes: Int, text: CharSequence) {
        val context = ContextHolder.context
        val view = TextView(context).apply {
            this.text = text
            setBackgroundResource(backgroundRes)
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            val padding = SizeUtils.getPx(12F).toInt()
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
        }
        Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            setView(view)
        }.show()
    }
}
