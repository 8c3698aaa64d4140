package com.melvitix.tools.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object ViewUtils {

    /**
     * Adds the status bar height to the view's top padding.
     */
    fun paddingTopByStatusBar(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(view.context), view.paddingRight, view.paddingBottom)
    }

    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(editText: EditText) {
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Status bar height in px from the system dimension, 0 if the system has none.
     */
    fun getStatusBarHeight(context: Context): Int = getSystemDimension(context, "status_bar_height")

    /**
     * Navigation bar height in px from the system dimension, 0 if the system has none.
     */
    fun getNavigationBarHeight(context: Context): Int = getSystemDimension(context, "navigation_bar_height")

    private fun getSystemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
