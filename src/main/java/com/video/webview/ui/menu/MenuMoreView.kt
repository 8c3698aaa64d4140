/*
 * Menu button view: an image that drops down a popup of text options when tapped, and reports the
 * tapped option's view id through menuOptionListener. init builds the popup and its binding once,
 * before any method can use them. It also launches observeMenuState with this view on the
 * context's lifecycle coroutine scope. setShowUrlOption switches the share, copy-link and
 * add-bookmark options between an active look and a greyed-out, unclickable look.
 */
package com.video.webview.ui.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.coroutineScope
import coil.load
import com.melvitix.tools.base.BaseExtension
import com.video.webview.R
import com.video.webview.databinding.MenuMoreBinding
import kotlinx.coroutines.launch
import menustate.observeMenuState

class MenuMoreView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    /**
     * These colours are resolved once at construction and reused on every restyle.
     */
    val color_A8AAAF = ContextCompat.getColor(context, R.color.color_A8AAAF)
    val color_111111 = ContextCompat.getColor(context, R.color.color_111111)
    val color_FE9900 = ContextCompat.getColor(context, R.color.color_FE9900)
    val color_white = ContextCompat.getColor(context, R.color.white)

    lateinit var moreBinding: MenuMoreBinding

    lateinit var popupWindow: PopupWindow

    var menuOptionListener: ((Int) -> Unit)? = null

    init {
        //设置初始图片
        load(R.drawable.ic_web_menu)

        //初始化popuWindow
        LayoutInflater.from(context).inflate(R.layout.menu_more, null, false).let {
            // The layout is inflated without a parent so its root can become the popup's content
            // view.
            moreBinding = MenuMoreBinding.bind(it)
        }
        PopupWindow(moreBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .let { popupWindow = it }

        //设置选项的点击事件
        moreBinding.menuLL.children.forEach {
            setClick(it)
        }
        moreBinding.urlOptionLl.forEach {
            setClick(it)
        }

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setOnClickListener {
            popupWindow.showAsDropDown(this)
        }

        //订阅状态变化
        with(BaseExtension) { this@MenuMoreView.context.lifecycle }?.coroutineScope?.launch {
            observeMenuState(this@MenuMoreView)
        }
    }

    /**
     * 设置选项的点击事件
     */
    private fun setClick(v: View) {
        (v as? TextView)?.setOnClickListener { itemView ->
            popupWindow.dismiss()
            // The popup is dismissed first, so it closes even when no listener is set.
            menuOptionListener?.invoke(itemView.id)
        }
    }

    fun styleActiveOption(view: TextView) {
        view.isClickable = true
        view.setTextColor(color_111111)
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color_111111))
    }

    /**
     * Enabling restores clickability and the dark colour. Disabling clears clickability and greys
     * both the text and the icon tint, so the three options look inactive and ignore taps.
     */
    fun setShowUrlOption(isShow: Boolean) {
        if (isShow) {
            styleActiveOption(moreBinding.shareTv)
            styleActiveOption(moreBinding.copyLinkTv)
            styleActiveOption(moreBinding.addBookmarkTv)
            return
        }

        moreBinding.shareTv.let {
            it.isClickable = false
            it.setTextColor(color_A8AAAF)
            TextViewCompat.setCompoundDrawableTintList(it, ColorStateList.valueOf(color_A8AAAF))
        }
        moreBinding.copyLinkTv.let {
            it.isClickable = false
            it.setTextColor(color_A8AAAF)
            TextViewCompat.setCompoundDrawableTintList(it, ColorStateList.valueOf(color_A8AAAF))
        }
        moreBinding.addBookmarkTv.let {
            it.isClickable = false
            it.setTextColor(color_A8AAAF)
            TextViewCompat.setCompoundDrawableTintList(it, ColorStateList.valueOf(color_A8AAAF))
        }
    }


}
