/*
 * Draws a bitmap in place of text so that its middle lines up with the middle of the font's
 * ascent-to-descent box. getSize widens the line metrics to fit the image, and draw uses the same
 * offset to place it.
 */
package com.melvitix.tools.widget.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * 重写ImageSpan以保证图片与文字正确居中对齐显示
 */
class CenterImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        paint.fontMetrics.run {
            val fontH = descent - ascent
            val transY =
                y + (ascent - ((drawable.bounds.height() - fontH) / 2f).toInt())
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }


    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        if (fm != null) {
            paint.fontMetrics.run {

                val drawableHeight = drawable.bounds.height()

                val fontH = descent - ascent
                // The image top sits half the extra height above the ascent. For example, with
                // ascent -30, descent 10 and an image 60 high, the font height is 40, the new
                // ascent is -40 and the new descent is 20, both centered on -10.
                val newAscent = (ascent - (drawableHeight - fontH) / 2f).toInt()

                fm.ascent = newAscent
                fm.top = newAscent
                fm.descent = newAscent + drawableHeight
                fm.bottom = fm.descent
            }
        }
        return drawable.bounds.right
    }
}
