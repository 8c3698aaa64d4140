/*
 * Loads the web page named by the launching intent's "url" extra, with JavaScript enabled, and
 * closes when the image is tapped.
 */
package com.zw.dl

import android.view.View
import app.ui.binding.WebBinding
import app.ui.listener.AgreementInflater
import com.melvitix.tools.base.BaseActivity

class AgreementActivity : BaseActivity<WebBinding>() {

    override val inflate = AgreementInflater.instance

    // Page address supplied by the starting intent; may be absent
    private val url: String? by lazy {
        intent.getStringExtra("url")
    }

    override fun init() {
        binding.imageView.setOnClickListener(this)
        binding.webView.settings.javaScriptEnabled = true
        // A missing extra falls back to an empty string rather than skipping the load.
        binding.webView.loadUrl(url ?: "")
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imageView -> finish()
        }
    }

}
