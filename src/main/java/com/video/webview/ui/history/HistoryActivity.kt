/*
 * Shows browsing history in a RecyclerView with a back button and a clear button. init runs
 * loadHistory on the lifecycle scope, and showHistory picks between the list and an empty-state
 * view for the data it is given. The clear button opens a choice dialog whose confirm callback is
 * a ConfirmAction bound to this activity. Leaving the screen may show an interstitial ad on the
 * current activity.
 */
package com.video.webview.ui.history

import actions.ConfirmAction
import ads.AdDialogFragment
import ads.AdManager
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import coil.load
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.extended.bundle
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.SizeUtils
import com.video.webview.R
import app.ui.binding3.ImageRecyclerBinding
import com.video.webview.databinding.LayoutEmptyBinding
import app.ads.ChoiceDialogFragment
import historylist.HistoryAdapter
import historylist.loadHistory
import kotlinx.coroutines.launch

/**
 * 历史记录
 */
class HistoryActivity : BaseActivity<ImageRecyclerBinding>() {

    override val inflate: (LayoutInflater) -> ImageRecyclerBinding = ImageRecyclerBinding::inflate

    /* * 列表间隙 */
    val spacing = SizeUtils.getPx(12)

    var shouldShowAd: Boolean = false

    val adapter = HistoryAdapter(this)

    val items = ArrayList<Any>()

    /**
     * 根据数据显示列表或缺省页
     * @param list List 加载的数据
     */
    fun showHistory(list: List<*>) {
        // An empty list hides the RecyclerView and fills the container with the empty-history
        // image and text. A non-empty list only attaches the adapter, and only once, because later
        // calls find an adapter already set.
        if (list.isEmpty()) {
            // 无数据时显示缺省页
            binding.recyclerView.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
            val emptyBinding = LayoutEmptyBinding.bind(binding.container)
            emptyBinding.emptyIv.load(R.drawable.ic_history_empty)
            emptyBinding.emptyTv.text = getString(R.string.no_history)
        } else if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = adapter
        }
    }

    override fun init() {
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        binding.run {
            // 点击返回按钮
            image.setOnClickListener(this@HistoryActivity)
            // 点击清理按钮
            secondImage.setOnClickListener(this@HistoryActivity)
        }
        // 加载历史记录列表
        lifecycleScope.launch {
            loadHistory(this@HistoryActivity)
        }
    }

    /**
     * 显示确认对话框
     * @param content String 弹窗内容
     * @param onConfirm Function 点击确认后的回调函数
     */
    fun showConfirmDialog(content: String, onConfirm: () -> Unit) {
        // The confirm callback is carried inside the fragment's arguments bundle along with the
        // message text.
        ChoiceDialogFragment().apply {
            arguments = bundle("KEY_CONTENT" to content, "KEY_ON_CONFIRM" to onConfirm)
        }.show(supportFragmentManager)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image -> finish() //  点击返回按钮
            R.id.secondImage -> showConfirmDialog(
                getString(R.string.clear_browsing_history),
                ConfirmAction(this, 16)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 离开页面时按条件展示插屏广告
        if (shouldShowAd && AdManager.shouldShow("Int_bookmark_click")) {
            // The dialog goes on the current activity rather than this finishing one; if no
            // activity is current, no ad appears.
            ActivityUtils.getCurrentActivity()?.let {
                AdDialogFragment().apply {
                    arguments = bundle("SCENE_NAME" to "Int_bookmark_click")
                }.show(it.supportFragmentManager)
            }
        }
    }
}
