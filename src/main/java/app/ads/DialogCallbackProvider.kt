/*
 * Returns the rating dialog's yes callback when which is 0 and its no callback otherwise, or null
 * if that argument is absent or not a function.
 */
package app.ads

import com.zw.common.RatingDialog

class DialogCallbackProvider(private val ratingDialog: RatingDialog, private val which: Int) :
    () -> (() -> Unit)? {

    override fun invoke(): (() -> Unit)? {
        return when (which) {
            0 -> ratingDialog.arguments?.get("KEY_ON_YES") as? (() -> Unit)
            else -> ratingDialog.arguments?.get("KEY_ON_NO") as? (() -> Unit)
        }
    }
}
