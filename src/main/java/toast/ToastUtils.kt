package toast

import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.melvitix.tools.BaseApplication

/**
 * A short toast of the text on a background of the colour resource, with the icon resource to its
 * left.
 */
object ToastUtils {
    fun show(colorRes: Int, iconRes: Int, text: CharSequence) {
        val context = BaseApplication.context ?: return
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast.view = TextView(context).apply {
            this.text = text
            setTextColor(0xFFFFFFFF.toInt())
            setPadding(32, 16, 32, 16)
            compoundDrawablePadding = 16
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            setBackgroundColor(ContextCompat.getColor(context, colorRes))
        }
        toast.show()
    }
}
