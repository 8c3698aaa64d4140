package feedback

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.zw.common.feedback.FeedBackActivity

/**
 * Watches the message of a feedback form (FeedBackActivity or FeedbackDialogFragment): submit is
 * enabled only while the message is not blank. A blank message greys submit with colorDisable and
 * shows the input's hint in errorStrokeColor; a message gives submit enableTextColor and
 * enableBgColor where the form has them.
 */
class FeedbackTextWatcher(
    private val owner: Any,
    private val colorDisable: Int,
    private val enableBgColor: Int?,
    private val enableTextColor: Int?,
    private val errorStrokeColor: Int,
) : TextWatcher {
    /** FeedBackActivity's form: its text colour greys submit and its hint colour marks a blank message. */
    constructor(owner: Any, textColor: Int, hintColor: Int) : this(owner, textColor, null, null, hintColor)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val (submit: TextView, input: TextView) = when (owner) {
            is FeedBackActivity -> owner.binding.submitButton to owner.binding.feedbackInput
            is FeedbackDialogFragment -> owner.binding.tvSubmit to owner.binding.etContent
            else -> return
        }
        val blank = s.isNullOrBlank()
        submit.isEnabled = !blank
        if (blank) {
            submit.setTextColor(colorDisable)
            input.setHintTextColor(errorStrokeColor)
        } else {
            enableTextColor?.let { submit.setTextColor(it) }
            enableBgColor?.let { submit.setBackgroundColor(it) }
        }
    }
}
