/*
 * Draws outlined text by keeping a second plain TextView, never added to any hierarchy, and
 * drawing it beneath this view's own text. The layer is drawn with stroke-style paint in
 * strokeColor and strokeWidth. This view forwards layout params, measure specs, layout bounds and
 * text to the layer, and draws the layer directly onto its own canvas before super.onDraw. Both
 * constructors create the layer, but only the attribute constructor reads the stroke attributes.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.melvitix.tools.R

open class StrokeTextView : AppCompatTextView {

    /**
     * Both stroke setters only invalidate; the values are pushed into the layer's paint on the
     * next onDraw.
     */
    var strokeColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var strokeWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    // 绘制在文字下方的描边层
    private var mStrokeView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layer is inflated from the same XML attributes, so it picks up the same text styling
        // and padding as this view.
        mStrokeView = TextView(context, attrs)
        attrs?.let { a ->
            val array = context.obtainStyledAttributes(a, R.styleable.StrokeTextView)
            strokeWidth = array.getDimension(R.styleable.StrokeTextView_stv_stroke_width, 0f)
            // Both defaults are 0, and color 0 is fully transparent, so no outline shows unless
            // the attributes or properties set one.
            strokeColor = array.getColor(R.styleable.StrokeTextView_stv_stroke_color, 0)
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Stroke settings and color are pushed into the layer on every draw. Text is copied in
        // onMeasure, and here too when it changed, since a fixed-size view may redraw new text
        // without measuring again.
        mStrokeView?.let { view ->
            view.paint.apply {
                strokeWidth = this@StrokeTextView.strokeWidth
                // FILL_AND_STROKE widens each glyph by the stroke width, and round caps and joins
                // keep the corners smooth. This view's own text is drawn on top, so only the
                // widened rim stays visible as the outline.
                style = Paint.Style.FILL_AND_STROKE
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
            }
            view.setTextColor(strokeColor)
            view.gravity = gravity
            view.typeface = typeface
            if (view.text != text) view.text = text
            view.draw(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Giving the layer the same bounds makes its gravity and line wrapping place the text
        // exactly where this view places its own.
        mStrokeView?.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The text is copied before measuring so the layer measures the current content.
        mStrokeView?.text = text
        mStrokeView?.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        mStrokeView?.layoutParams = params
        super.setLayoutParams(params)
    }

    /**
     * Without attrs the layer has default text styling, and the stroke stays width 0 and
     * transparent until it is set in code.
     */
    constructor(context: Context) : super(context, null) {
        mStrokeView = TextView(context)
    }
}
