package com.melvitix.tools.widget.photo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView showing its drawable fit-centred, zoomable by pinching (1x to [MAX_SCALE]x).
 * The zoom is applied to the image matrix; [getScale] is exactly 1 when not zoomed.
 */
class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Zoom on top of the fit-centre matrix: screen = base * zoomScale + (zoomX, zoomY).
    // Primitives, so setImageDrawable may run from the super constructor before initialisation.
    private var zoomScale = 1f
    private var zoomX = 0f
    private var zoomY = 0f
    private var scaleEnable = true

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (zoomScale * detector.scaleFactor).coerceAtMost(MAX_SCALE)
            if (target <= 1f) {
                resetZoom()
            } else {
                // Scale about the focus point: t' = f * t + focus * (1 - f).
                val f = target / zoomScale
                zoomX = f * zoomX + detector.focusX * (1 - f)
                zoomY = f * zoomY + detector.focusY * (1 - f)
                zoomScale = target
            }
            updateImageMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /**
     * Current zoom, 1 when not zoomed.
     */
    fun getScale(): Float = zoomScale

    /**
     * Turns pinch zoom on or off.
     */
    fun setScaleEnable(enable: Boolean) {
        scaleEnable = enable
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new image (also a recycled item) starts unzoomed.
        resetZoom()
        updateImageMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageMatrix()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleEnable) {
            // Keep the parent (the pager) from taking a pinch as a scroll.
            if (event.pointerCount > 1) parent?.requestDisallowInterceptTouchEvent(true)
            scaleDetector.onTouchEvent(event)
        }
        return true
    }

    private fun resetZoom() {
        zoomScale = 1f
        zoomX = 0f
        zoomY = 0f
    }

    private fun updateImageMatrix() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val m = Matrix()
        m.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        m.postScale(zoomScale, zoomScale)
        m.postTranslate(zoomX, zoomY)
        imageMatrix = m
    }

    companion object {
        private const val MAX_SCALE = 4f
    }
}
