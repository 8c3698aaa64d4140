package app.list

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.filter.PasscodeViewModel
import com.melvitix.tools.base.BaseFragment
import com.zw.dl.R
import com.zw.dl.databinding.FragmentPasswordBinding

/**
 * The passcode screen of private media: with a code stored it asks for it, with none it has a
 * 4-digit one set. The check runs once 4 digits are typed (PasswordRunnable kind 1).
 */
class PasswordFragment : BaseFragment<FragmentPasswordBinding>() {
    override val inflate: (LayoutInflater) -> FragmentPasswordBinding = FragmentPasswordBinding::inflate

    val viewModel: PasscodeViewModel by activityViewModels()

    val enteredPassword: String get() = binding.passwordEt.text.toString()

    override fun init() {
        binding.title.setText(if (viewModel.passcode.isEmpty()) R.string.passcode_set else R.string.passcode_enter)
        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (viewModel.isLengthValid(s.toString())) binding.passwordEt.post(PasswordRunnable(this@PasswordFragment, 1))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        binding.passwordEt.requestFocus()
        binding.passwordEt.post(PasswordRunnable(this, 0))
    }

    override fun onClick(v: View?) {}
}
