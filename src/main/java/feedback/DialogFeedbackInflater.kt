/*
 * Same pattern for the feedback dialog: a function object that inflates its binding, shared
 * through one companion instance.
 */
package feedback

import android.view.LayoutInflater
import com.zw.common.databinding.DialogFeedbackBinding

class DialogFeedbackInflater : (LayoutInflater) -> DialogFeedbackBinding {
    companion object {
        val instance = DialogFeedbackInflater()
    }

    override fun invoke(p1: LayoutInflater): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(p1)
    }
}
