package com.video.webview.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.search2.SearchTextWatcher
import com.video.webview.databinding.ViewCustomSearchBinding
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A one-line address/search box with an operate icon at its end, which clears the text unless the
 * owner gives it another job (the tab's reload). SearchReloadCoroutine sends reloads through
 * searchActions.
 */
class CustomSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = ViewCustomSearchBinding.inflate(LayoutInflater.from(context), this)

    val searchActions = MutableSharedFlow<SearchBean>()

    var lastReloadTime = 0L

    val inputContent: CharSequence
        get() = binding.editText.text

    init {
        gravity = Gravity.CENTER_VERTICAL
        binding.editText.addTextChangedListener(SearchTextWatcher(this, 0))
        binding.editOperateIv.setOnClickListener { binding.editText.setText("") }
    }

    fun setUrl(url: String) {
        binding.editText.setText(url)
    }
}
