/*
 * Draws a run of text at a fixed size, and optionally a fixed color, centered vertically in its
 * line; getSize reserves the width at that size, and draw then moves the baseline.
 */
package com.melvitix.tools.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

class CenterAbsoluteSizeSpan(
    val textSize: Float,
    val textColor: Int? = null
) : ReplacementSpan() {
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
        val p = TextPaint(paint).apply {
            this.textSize = this@CenterAbsoluteSizeSpan.textSize
            textColor?.let {
                color = it
            }
        }
        val fm = p.fontMetrics
        // The baseline moves by the gap between the glyph-box middle and the line middle. For
        // example, with y=50, fm.top=-20, fm.bottom=6, top=20 and bottom=60, the glyph middle is
        // 43 and the line middle is 40, so the text draws at 47.
        canvas.drawText(
            text?.subSequence(start, end).toString(),
            x,
            y - ((fm.bottom + y + y + fm.top) / 2f - (bottom + top) / 2f),
            p
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ) = TextPaint(paint).run {
        textSize = this@CenterAbsoluteSizeSpan.textSize
        measureText(text?.subSequence(start, end).toString()).toInt()
    }
}
