/*
 * Shows a fixed version label and closes when the image is tapped.
 */
package com.zw.dl

import android.view.View
import app.ui.binding.ImageTextBinding
import app.ui.listener.AboutInflater
import com.melvitix.tools.base.BaseActivity

class AboutActivity : BaseActivity<ImageTextBinding>() {

    override val inflate = AboutInflater.instance

    override fun init() {
        binding.imageView.setOnClickListener(this)
        // The version text is hard-coded here rather than read at runtime.
        binding.textView.text = "V1.3.3"
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.imageView -> finish()
        }
    }

}
