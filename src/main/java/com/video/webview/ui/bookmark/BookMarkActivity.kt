/*
 * Shows the bookmark list screen: init wires the back button to finish and runs loadBookmarks on
 * the activity's lifecycle scope, so loading is cancelled if the activity is destroyed. On
 * destroy, an interstitial ad dialog may be shown on whichever activity is current then.
 */
package com.video.webview.ui.bookmark

import ads.AdDialogFragment
import ads.AdManager
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import bookmarklist.loadBookmarks
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.extended.bundle
import com.melvitix.tools.utils.ActivityUtils
import app.ui.binding3.ListLayoutBinding
import kotlinx.coroutines.launch

/**
 * 书签
 */
class BookMarkActivity : BaseActivity<ListLayoutBinding>() {

    override val inflate: (LayoutInflater) -> ListLayoutBinding = ListLayoutBinding::inflate

    /**
     * Gates the exit ad together with AdManager.shouldShow; while false, onDestroy shows nothing.
     */
    var shouldShowAd: Boolean = false

    override fun init() {
        binding.image.setOnClickListener { finish() } // 点击返回按钮

        lifecycleScope.launch { // 加载书签
            loadBookmarks(this@BookMarkActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 离开页面时按条件展示插屏广告
        if (shouldShowAd && AdManager.shouldShow("Int_bookmark_click")) {
            // The ad is attached to the current activity, not this one, which is being torn down;
            // with no current activity nothing is shown.
            ActivityUtils.getCurrentActivity()?.let {
                AdDialogFragment().apply {
                    arguments = bundle("SCENE_NAME" to "Int_bookmark_click")
                }.show(it.supportFragmentManager)
            }
        }
    }

    override fun onClick(v: View?) {}

}
