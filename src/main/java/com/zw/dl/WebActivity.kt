package com.zw.dl

import app.ui.binding.ActivityWebBinding
import app.ui.listener.ActivityWebBindingInflater
import app.ui.listener.WebpageChromeClient
import app.ui.listener.WebpageViewClient

import callback.IntentExtraReader

import android.view.View

import com.melvitix.tools.base.BaseActivity

import android.view.LayoutInflater

class WebActivity : BaseActivity<ActivityWebBinding>() {
    private val inflater = ActivityWebBindingInflater
    override val inflate: (LayoutInflater) -> ActivityWebBinding
        get() = inflater
    /**
     * Read on first use in init; the cast fails if the value is not a String.
     */
    private val url by lazy(IntentExtraReader(this, 15))

    override fun onClick(v: View?) {}

    override fun init() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Page scripts may use file access, but the two FromFileURLs flags below keep file
            // pages from reaching other files or origins.
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false
            // With a wide viewport, pages lay out at their own width and open zoomed out to fit.
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom works without the on-screen zoom buttons.
            displayZoomControls = false
            allowFileAccessFromFileURLs = false
        }
        binding.webView.webViewClient = WebpageViewClient(this, 0)
        binding.webView.webChromeClient = WebpageChromeClient()
        binding.webView.loadUrl(url as String)
    }

    /**
     * Forwarding lifecycle lets the WebView pause and resume its own work with the activity.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the WebView; it must not be used afterwards.
        binding.webView.destroy()
    }
}
