/*
 * Collects a feedback message and optional contact text and hands them to the view model when
 * submit is tapped. It then shows a toast and closes. The back and submit buttons both route their
 * clicks to this activity's onClick.
 */
package com.zw.common.feedback

import com.zw.common.databinding.ActivityFeedBackBinding
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.melvitix.tools.base.BaseActivity
import feedback.ActivityFeedbackInflater
import feedback.FeedbackTextWatcher
import feedback.FeedbackViewModel
import app.util.ToastUtils

class FeedBackActivity : BaseActivity<ActivityFeedBackBinding>() {

    private val viewModel: FeedbackViewModel by viewModels()
    override val inflate = ActivityFeedbackInflater.instance

    override fun init() {
        binding.backButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        // This class never re-enables the button, so any later enabling comes from the text
        // watcher attached below.
        binding.submitButton.isEnabled = false
        val textColor = ContextCompat.getColor(this, 2131099661)
        val hintColor = ContextCompat.getColor(this, 2131099676)
        val feedbackTextWatcher = FeedbackTextWatcher(this, textColor, hintColor)
        binding.feedbackInput.addTextChangedListener(feedbackTextWatcher)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.submitButton -> {
                val feedbackMessage = binding.feedbackInput.text.toString().trim()
                val contactMessage = binding.contactInput.text.toString().trim()
                // Input that is blank after trimming does nothing: there is no submit, no toast,
                // and the screen stays open.
                if (!feedbackMessage.isBlank()) {
                    val type = 0
                    viewModel.submitFeedback(this, "", contactMessage, type, feedbackMessage)
                    val string = getString(2131952150)
                    // The toast and finish run straight after the submit call, without checking
                    // any result from it.
                    ToastUtils.show(2131099649, 2131755010, string)
                    finish()
                }
            }
            binding.backButton -> {
                finish()
            }
        }
    }
}
