package app.util

import android.view.LayoutInflater
import app.ads.ToastStyler
import com.melvitix.tools.BaseApplication
import databinding.ToastBinding

/** The app's toast: text on a backgroundRes colour with an iconRes icon (ToastStyler). */
object ToastUtils {
    fun show(backgroundRes: Int, iconRes: Int, text: CharSequence) {
        val context = BaseApplication.context ?: return
        com.melvitix.tools.utils.ToastUtils.init(context)
        com.melvitix.tools.utils.ToastUtils.show(text, onCustomize = ToastStyler(ToastBinding.inflate(LayoutInflater.from(context)), backgroundRes, iconRes))
    }
}
