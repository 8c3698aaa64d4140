/*
 * Styles a Toast with a background, an icon loaded through Coil and a message taken from a
 * ToastBinding, and places it near the top centre of the screen. ToastStyler is a three-argument
 * function object, so it can be passed wherever a (Toast, Int, CharSequence) -> Toast is expected.
 */
package app.ads

import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast
import databinding.ToastBinding
import kotlin.jvm.internal.Lambda
import coil.imageLoader
import coil.request.ImageRequest

class ToastStyler(
    val binding: ToastBinding,
    val backgroundRes: Int,
    val iconRes: Int
) : Lambda<Toast>(3), (Toast, Int, CharSequence) -> Toast {
    override fun invoke(toast: Toast, pos: Int, text: CharSequence): Toast {
        binding.container.setBackgroundResource(backgroundRes)
        val icon: ImageView = binding.ivIcon
        // Load the icon resource into the toast's image view.
        val imageLoader = icon.context.imageLoader
        val request = ImageRequest.Builder(icon.context)
        request.data(iconRes)
        request.target(icon)
        // enqueue is asynchronous, so the toast may appear before the icon has loaded.
        imageLoader.enqueue(request.build())
        binding.tvMessage.text = text
        toast.setView(binding.root)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, ToastDefaults.offsetY)
        return toast
    }
}
