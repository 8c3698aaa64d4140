package com.zw.dl

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import app.search2.SearchEngineDialog
import app.webview.ClearDataAction
import com.zw.common.RatingDialog
import com.zw.common.feedback.FeedBackActivity
import androidx.core.content.ContextCompat
import browser.BrowserFragment
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.utils.AppUtils
import com.melvitix.tools.utils.FragmentUtils
import com.zw.dl.databinding.ActivityMainBinding
import download.DownloadFragment
import downloads.DownloadManager
import feedback.FeedbackDialogFragment
import media.MediaFragment

/**
 * The main screen: the browser, downloads and media screens, one shown at a time, switched by the
 * tab bar; More leads to the other screens. A URL handed in through DealUrlIntentActivity (App.incomingUrl), or a download's
 * page opened from the download list, opens in the browser.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    override val inflate: (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    val browserFragment = BrowserFragment()
    val downloadFragment = DownloadFragment()
    val mediaFragment = MediaFragment()
    private val tabs by lazy { listOf(binding.tabBrowser, binding.tabDownload, binding.tabMedia) }
    private val fragmentUtils by lazy {
        FragmentUtils(supportFragmentManager, listOf(browserFragment, downloadFragment, mediaFragment), R.id.container)
    }

    override fun init() {
        tabs.forEach { it.setOnClickListener(this) }
        binding.tabMore.setOnClickListener { more(it) }
        select(0)
        // The download list's "open web page" opens the task's page in the browser.
        DownloadManager.urlCallback = {
            browserFragment.pendingUrl = it
            select(0)
        }
        if (App.incomingUrl.isNotEmpty()) {
            browserFragment.pendingUrl = App.incomingUrl
            App.incomingUrl = ""
        }
    }

    fun select(index: Int) {
        fragmentUtils.switchFragment(index)
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.main_tab_selected else R.color.main_tab_text))
        }
    }

    /** The way to the other screens. */
    private fun more(anchor: View) = PopupMenu(this, anchor).apply {
        listOf(
            R.string.main_more_language to LanguageActivity::class.java,
            R.string.main_more_how_to to HowUseWithHostActivity::class.java,
            R.string.main_more_feedback to FeedBackActivity::class.java,
            R.string.main_more_about to AboutActivity::class.java,
        ).forEachIndexed { i, (title, screen) ->
            menu.add(0, i, i, title).setOnMenuItemClickListener { startActivity(Intent(this@MainActivity, screen)); true }
        }
        menu.add(0, 4, 4, R.string.main_more_rate).setOnMenuItemClickListener {
            // "Love it" opens the app's store page; "No" asks what is wrong in the feedback sheet.
            RatingDialog.show(this@MainActivity, { AppUtils.skipStore(this@MainActivity) }, { FeedbackDialogFragment().show(supportFragmentManager) }); true
        }
        menu.add(0, 5, 5, R.string.main_more_search_engine).setOnMenuItemClickListener { SearchEngineDialog().show(supportFragmentManager); true }
        // Clear data: ClearDataAction's types 0 (cache), 1 (cookies) and 2 (history).
        listOf(R.string.main_more_clear_cache, R.string.main_more_clear_cookies, R.string.main_more_clear_history).forEachIndexed { type, title ->
            menu.add(0, 6 + type, 6 + type, title).setOnMenuItemClickListener { ClearDataAction(this@MainActivity, type)(); true }
        }
    }.show()

    override fun onClick(v: View?) {
        select(tabs.indexOf(v))
    }
}
