/*
 * Runs one of two password-screen actions on a PasswordFragment, chosen by kind. Kind 0 opens the
 * keyboard on the password field. Any other kind checks the entered password: on a match it
 * unlocks and hides the keyboard, and otherwise it shows a toast.
 */
package app.list

import app.filter.PasscodeStore
import app.util.ToastUtils
import com.melvitix.tools.utils.ViewUtils
import com.video.mediacore_ui.PrivateMediaActivity

internal class PasswordRunnable(val owner: PasswordFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = PasscodeStore.activityRef?.get()
                if (activity != null) {
                    // with a known activity the keyboard only opens inside the private media screen
                    if (activity is PrivateMediaActivity) {
                        ViewUtils.showKeyboard(owner.binding.passwordEt)
                    }
                    return
                }

                // Reached only when activityRef is null or its get() returns null.
                ViewUtils.showKeyboard(owner.binding.passwordEt)
            }

            else -> {
                val viewModel = owner.viewModel
                if (viewModel.isPasswordCorrect(owner.enteredPassword)) {
                    owner.viewModel.unlock()
                    ViewUtils.hideKeyboard(owner.binding.passwordEt)
                } else {
                    val message = owner.getString(2131952362)
                    ToastUtils.show(2131099665, 2131755011, message)
                }
            }
        }
    }
}
