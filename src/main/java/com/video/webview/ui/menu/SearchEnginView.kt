/*
 * Search engine selector: a row with the current engine's icon and a dropdown arrow, plus a popup
 * listing each engine in SearchEngine.engineMap. In normal use, observeEngines runs on the
 * context's lifecycle scope with this view's binding, and the popup is built once at construction
 * with one row per engine. The row clicks and the view's own click are both handled by
 * OptionClickListener instances that receive the popup. In the layout editor neither of these
 * runs, and a fixed image is shown instead.
 */
package com.video.webview.ui.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.coroutineScope
import coil.load
import com.melvitix.tools.base.BaseExtension
import com.video.webview.R
import com.melvitix.tools.utils.SizeUtils
import com.video.webview.databinding.PopupSearchEnginBinding
import com.video.webview.databinding.SearchEnginBinding
import app.search.SearchEngine
import feedback.OptionClickListener
import kotlinx.coroutines.launch
import menustate.observeEngines

/**
 * 搜索引擎
 */
class SearchEnginView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    lateinit var binding: SearchEnginBinding

    init {
        // The layout is inflated with this view as parent, so its views become children of this
        // LinearLayout.
        binding = SearchEnginBinding.inflate(LayoutInflater.from(context), this)

        gravity = Gravity.CENTER_VERTICAL //图标和下拉图标默认垂直居中对齐

        if (isInEditMode) {
            // Edit mode is the layout preview, where the lifecycle lookup and the popup are
            // skipped. Hardware bitmaps are turned off for this preview image.
            binding.imageView.load(R.drawable.baidu) {
                allowHardware(false)
            }
        } else {
            //订阅搜索引擎的变化
            with(BaseExtension) { context.lifecycle }?.coroutineScope?.launch {
                observeEngines(binding)
            }
        }

        if (!isInEditMode) {
            //点击时，显示下拉框
            val popupBinding = PopupSearchEnginBinding.inflate(LayoutInflater.from(context), null, false)
            val popupWindow = PopupWindow(
                popupBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popupBinding.apply {
                //填充数据
                menuLL.removeAllViews()
                //1、获取搜索引擎的列表，然后填充数据
                val item48dp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.getPx(48).toInt())
                // The engine list is copied once here, so engines added to the map later do not
                // appear in this popup. Every row shares the same full-width LayoutParams with a
                // height of SizeUtils.getPx(48).
                for (engine in SearchEngine.engineMap.values.toList()) {
                    val textView = TextView(context)
                    textView.text = engine.name
                    textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_111111, null))
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    textView.gravity = Gravity.CENTER_VERTICAL
                    textView.compoundDrawablePadding = SizeUtils.getPx(12).toInt()
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, engine.icon), null, null, null)
                    textView.setOnClickListener(OptionClickListener(7, engine, popupWindow))
                    menuLL.addView(textView, item48dp)
                }

                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            //点击处理
            setOnClickListener(OptionClickListener(8, popupWindow, this))
        }
    }

    fun setArrowColor(color: Int) {
        binding.arrowImageView.imageTintList = ColorStateList.valueOf(color)
    }


}
