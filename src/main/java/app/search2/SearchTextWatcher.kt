/*
 * Routes the text edits of two search views by type. Type 0 treats group as a CustomSearchView and
 * shows its clear icon only while text is present. Any other type treats group as a SearchPageView
 * and launches SearchTextCoroutine with the trimmed input after each edit. If group is not the
 * matching view, the cast throws on the first edit.
 */
package app.search2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import app.coroutines.CoroutineLauncher
import com.video.webview.ui.search.CustomSearchView
import com.video.webview.ui.search.SearchPageView

class SearchTextWatcher(
    private val group: ViewGroup,
    private val type: Int
) : TextWatcher {

    private fun ignoreEditable(editable: Editable?) {
    }

    private fun ignoreBefore(start: Int, count: Int, after: Int, text: CharSequence?) {
    }

    private fun ignoreChange(start: Int, count: Int, after: Int, text: CharSequence?) {
    }

    private fun ignoreAfter(start: Int, count: Int, after: Int, text: CharSequence?) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> {}
            else -> {
                val view = this.group as SearchPageView
                // Reads the text through the binding instead of the editable argument, then trims
                // it, so "  cat " is sent as "cat".
                val input = view.binding.searchView.inputContent.trim().toString()
                // A new coroutine starts on every edit, so typing several characters launches
                // several searches.
                CoroutineLauncher.launch {
                    SearchTextCoroutine(view, input)
                }
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
                val view = this.group as CustomSearchView
                view.binding.editOperateIv.visibility = if (text != null && text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }
}
