/*
 * Extension helpers that find a target substring in a SpannableString, attach a style, click
 * handler or image to it, and then put the result into a TextView. Each setter searches from
 * startIndex and marks the first match only; with fullMatch it calls itself from the end of that
 * match, so occurrences are handled left to right and never overlap. All setters return the
 * receiver for chaining, typically inside toSpannableString's block, with load called last so that
 * click handling is switched on.
 */
package com.melvitix.tools.widget.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * 文本样式工具类
 */
object SpanUtils {

    /**
     * Clicks only reach a ClickableSpan when the TextView uses LinkMovementMethod, so it is set
     * only when such a span exists. The transparent highlight hides the press tint.
     */
    fun Spanned.load(tv: TextView): Spanned {
        // 这里判断是否含有点击事件，只针对点击事件生效
        if (getSpans(
                0, length, ClickableSpan::class.java
            ).isNotEmpty()
        ) {
            tv.highlightColor = Color.TRANSPARENT // 设置点击后的颜色为透明
            tv.movementMethod = LinkMovementMethod.getInstance() // 开始响应点击事件
        }
        tv.text = this
        return this
    }


    /**
     * The block runs with the new string as its receiver, so the setters below can be called
     * inside it without a qualifier.
     */
    fun String.toSpannableString(block: SpannableString.() -> Unit = {}): SpannableString =
        SpannableString(this).also { span ->
            block(span)
        }

    fun SpannableString.setSpan(
        target: String,
        startIndex: Int = 0,
        ignoreCase: Boolean = false,
        fullMatch: Boolean = false,
        span: CharacterStyle
    ): SpannableString = apply {
        // A blank or empty target adds nothing, and neither does a target that is not found from
        // startIndex onward.
        if (!target.isBlank()) {
            //开始位置,如果有多个相同的文字,则从start位置依次向后查找index
            val start = indexOf(target, startIndex, ignoreCase)
            if (start >= 0) {
                // For "a-b-a" and target "a", the first call marks 0..1, then searches from 1 and
                // marks 4..5.
                val end = start + target.length
                setSpan(
                    span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // fullMatch keeps searching from the end of this match, with one recursive call
                // per later occurrence. A span object marks only one range, so each later call
                // gets a wrapped copy with the same effect.
                if (fullMatch) {
                    setSpan(
                        target, end, ignoreCase, true, CharacterStyle.wrap(span)
                    )
                }
            }
        }
    }

    fun SpannableString.setOnClick(
        target: String,
        startIndex: Int = 0,
        ignoreCase: Boolean = false,
        fullMatch: Boolean = false,
        onClick: () -> Unit,
    ): SpannableString = apply {
        if (!target.isBlank()) {
            //开始位置,如果有多个相同的文字,则从start位置依次向后查找index
            val start = indexOf(target, startIndex, ignoreCase)
            if (start >= 0) {
                val end = start + target.length
                // Each occurrence gets its own ClickableSpan, and all of them call the same
                // onClick lambda.
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick.invoke()
                    }

                    // Not calling super keeps off the link color and underline that ClickableSpan
                    // would otherwise apply to the text.
                    override fun updateDrawState(ds: TextPaint) {
                        // 可以在这里修改样式
                    }
                }
                setSpan(
                    clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (fullMatch) {
                    setOnClick(target, end, ignoreCase, true, onClick)
                }
            }
        }
    }

    fun SpannableString.setFontStyle(
        target: String,
        startIndex: Int = 0,
        ignoreCase: Boolean = false,
        fullMatch: Boolean = false,
        textColor: Int? = null,
        textSize: Float? = null,
        textStyle: Int? = null,
        centerVertical: Boolean = true
    ): SpannableString = apply {
        if (!target.isBlank()) {
            //开始位置,如果有多个相同的文字,则从start位置依次向后查找index
            val start = indexOf(target, startIndex, ignoreCase)
            if (start >= 0) {
                val end = start + target.length
                // With centerVertical, the size span draws the text itself using textColor.
                // Otherwise AbsoluteSizeSpan gets pixels cut to an Int, so 14.7 becomes 14.
                textSize?.let {
                    setSpan(
                        if (centerVertical) CenterAbsoluteSizeSpan(it, textColor) else AbsoluteSizeSpan(it.toInt()),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textColor?.let {
                    setSpan(
                        ForegroundColorSpan(it),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textStyle?.let {
                    setSpan(StyleSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (fullMatch) {
                    // The recursive call creates fresh span objects for each occurrence. If every
                    // style argument is null, nothing is attached, but the search still runs
                    // through all matches.
                    setFontStyle(
                        target, end, ignoreCase, true, textColor, textSize, textStyle, centerVertical
                    )
                }
            }
        }
    }

    fun SpannableString.setBitmap(
        context: Context,
        target: String,
        startIndex: Int = 0,
        ignoreCase: Boolean = false,
        fullMatch: Boolean = false,
        bitmap: Bitmap,
        centerVertical: Boolean = true, // 默认居中对齐
    ): SpannableString = apply {
        if (!target.isBlank()) {
            //开始位置,如果有多个相同的文字,则从start位置依次向后查找index
            val start = indexOf(target, startIndex, ignoreCase)
            if (start >= 0) {
                val end = start + target.length
                // The image replaces the matched characters on screen. Every occurrence shares the
                // same bitmap but gets its own span.
                setSpan(
                    if (centerVertical) CenterImageSpan(context, bitmap) else ImageSpan(context, bitmap),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (fullMatch) {
                    setBitmap(context, target, end, ignoreCase, true, bitmap, centerVertical)
                }
            }
        }
    }
}
