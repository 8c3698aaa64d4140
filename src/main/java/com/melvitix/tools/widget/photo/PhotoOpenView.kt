/*
 * Animates a photo between a thumbnail's place on screen and a full-screen fit, drawing a black
 * backdrop whose alpha follows the animation. open and close each compute start values from the
 * thumbnail view that getViewListener returns and end values from the measured size of this view,
 * then let one ValueAnimator interpolate scale, translation, crop size, alpha and radius. Each
 * animation frame rebuilds mMatrix and the cropped canvasBitmap, and onDraw paints them only while
 * isRunning is true. The photo list, index, alpha and the viewer's zoom and pan are shared through
 * PhotoConst. open must run before close, and onMeasure must have run before either.
 */
package com.melvitix.tools.widget.photo

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView.ScaleType
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventCode
import com.melvitix.tools.event.EventUtils

class PhotoOpenView : View {
    /**
     * Supplies the thumbnail view for a photo index; while it is null, or returns null, open and
     * close start no animation.
     */
    var getViewListener: GetViewListener? = null
    /**
     * Holds this view so the anonymous animator listener can pass it on, since inside that object
     * `this` is the listener.
     */
    private lateinit var photoOpenView: PhotoOpenView
    private var vaOpen: ValueAnimator? = null
    private var vaClose: ValueAnimator? = null
    /**
     * Backdrop opacity from 0 to 1, scaled to 0..255 in onDraw and mirrored into PhotoConst.alpha
     * on every frame.
     */
    private var bAlpha = 0f
    /**
     * Thumbnail-side state set by getLocationOnScreen: crop size in pixels, bitmap scale and
     * screen position of the top-left corner.
     */
    private var startW = 0
    private var startH = 0
    private var startS = 0f
    private var startX = 0f
    private var startY = 0f
    /**
     * Full-screen state: the scaled bitmap's own size, the scale that fits it to this view, and
     * the offset that centres it.
     */
    private var endW = 0
    private var endH = 0
    private var endS = 0f
    private var endX = 0f
    private var endY = 0f
    /**
     * Values of the running frame, copied from the animator and turned into mMatrix and the crop
     * ratio.
     */
    private var currentW = 0
    private var currentH = 0
    private var currentS = 0f
    private var currentX = 0f
    private var currentY = 0f
    private var bRadius = 0f
    /**
     * Radius the open animation starts from and the close animation ends at; only the
     * four-argument open sets it, otherwise it stays 0.
     */
    private var radius = 0f
    /**
     * Sizes offered by the parent in onMeasure; before measurement both are 0 and every end value
     * computes to 0.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Gates both drawing and touch handling. It becomes true when an animation starts, and open's
     * end leaves it true until end() is called.
     */
    private var isRunning = false
    /**
     * Maps canvasBitmap onto the screen: scale first, then translate, so the crop's top-left
     * corner lands at the current X and Y.
     */
    private var mMatrix = Matrix()
    /**
     * The source after scale(). canvasBitmap is what onDraw paints: a centre crop for CENTER_CROP,
     * or the source itself for FIT_CENTER.
     */
    private var bitmap: Bitmap? = null
    private var canvasBitmap: Bitmap? = null
    private var view: View? = null
    /**
     * Length in milliseconds of both the open and the close animation.
     */
    var duration: Long = 300
    /**
     * Only CENTER_CROP and FIT_CENTER produce start values and crops; any other type leaves the
     * start values and canvasBitmap as they were.
     */
    var scaleType: ScaleType = ScaleType.CENTER_CROP

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        photoOpenView = this
        paint.color = Color.BLACK
    }

    /**
     * Needs endW and endH set first, because the start scale is the thumbnail size divided by the
     * bitmap size. Returns without changes if no view is held.
     */
    private fun getLocationOnScreen(ratioBitmap: Float) {
        val view = this.view ?: return
        val ints = IntArray(2)
        view.getLocationOnScreen(ints)
        val ratioView = view.width * 1f / view.height
        when (scaleType) {
            ScaleType.CENTER_CROP -> {
                startX = ints[0].toFloat()
                startY = ints[1].toFloat()
                startW = view.width
                startH = view.height
                // For example, a 1000x2000 bitmap (ratio 0.5) in a 200x200 thumbnail (ratio 1):
                // 0.5 < 1, so startS = 200/1000 = 0.2, and the 1000x1000 centre crop drawn at 0.2
                // exactly fills the thumbnail.
                startS = if (ratioBitmap < ratioView) {
                    //按列来算
                    startW * 1f / endW
                } else {
                    //按行来算
                    startH * 1f / endH
                }
            }
            ScaleType.FIT_CENTER -> {
                // The bitmap is fitted inside the thumbnail and centred on the other axis. For
                // example, 2000x1000 in 200x200 gives s = 0.1, startH = 100 and startY = top + 50.
                if (ratioBitmap > ratioView) {
                    val s = view.width * 1f / endW
                    startW = view.width
                    startH = (endH * s).toInt()
                    startX = ints[0].toFloat()
                    startY = ints[1] + (view.height - startH) / 2f
                    startS = startW * 1f / endW
                } else {
                    val s = view.height * 1f / endH
                    startW = (endW * s).toInt()
                    startH = view.height
                    startX = ints[0] + (view.width - startW) / 2f
                    startY = ints[1].toFloat()
                    startS = startH * 1f / endH
                }
            }
            else -> {

            }
        }
    }

    /**
     * Runs on every frame with currentW/currentH. The crop's aspect moves from the thumbnail's to
     * the bitmap's own, so at the full-screen end the crop spans the whole bitmap.
     */
    private fun initBitmap(ratio: Float) {
        var oldBitmap: Bitmap? = null
        when (scaleType) {
            ScaleType.CENTER_CROP -> {
                val bitmap = this.bitmap
                if (bitmap != null) {
                    oldBitmap = canvasBitmap
                    // Crop the centre of the bitmap to the current frame's aspect ratio
                    if (endW * 1f / endH < ratio) {
                        // For example, a 1000x2000 bitmap at ratio 1: 0.5 < 1, so height = 1000
                        // and the crop starts at y = 500, giving 1000x1000.
                        val height = endW / ratio
                        canvasBitmap = Bitmap.createBitmap(
                            bitmap,
                            0,
                            ((endH - height) / 2).toInt(),
                            endW,
                            height.toInt()
                        )
                    } else {
                        val width = endH * ratio
                        canvasBitmap = Bitmap.createBitmap(
                            bitmap, ((endW - width) / 2).toInt(), 0, width.toInt(), endH
                        )
                    }
                }
            }
            ScaleType.FIT_CENTER -> {
                canvasBitmap = bitmap
            }
            else -> {

            }
        }

        // The previous crop is recycled only after the new one has replaced it. FIT_CENTER leaves
        // oldBitmap null, and a crop covering a whole immutable bitmap is that shared source itself,
        // so only a mutable crop, which is always a new copy, is recycled.
        oldBitmap?.takeIf { it.isMutable }?.recycle()
    }

    /**
     * Downscales only when CaptureUtils.getScale returns less than 1, using a filtered matrix
     * copy; a factor of 0.5 turns 4000x3000 into 2000x1500. Otherwise it returns the same bitmap,
     * and it returns null for null.
     */
    private fun scale(bitmap: Bitmap?): Bitmap? {
        return if (bitmap != null) {
            val sBitmap = Size(bitmap.width, bitmap.height)
            val sScreen = Size(viewWidth, viewHeight)
            val scale = CaptureUtils.getScale(sBitmap, sScreen)
            if (scale < 1) {
                val setScale = Matrix()
                setScale.postScale(scale, scale)
                val outBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    setScale,
                    true
                )
                outBitmap
            } else {
                bitmap
            }
        } else {
            null
        }
    }

    fun open(
        photos: List<Photo2<Any>>, position: Int, getViewListener: GetViewListener
    ) {
        this.getViewListener = getViewListener
        open(photos, position)
    }

    /**
     * Clears PhotoConst before storing the new list and index, so no zoom, pan or alpha from an
     * earlier session feeds a later close.
     */
    fun open(photos: List<Photo2<Any>>, position: Int) {
        PhotoConst.reset()
        PhotoConst.photos = photos
        PhotoConst.position = position
        // An index outside the list throws here, before any state on this view changes.
        val bitmap = scale(photos[position].bitmap)

        val view = getViewListener?.getView(position)
        this.view = view

        // If either is missing, PhotoConst is already updated but nothing is animated or drawn.
        if (bitmap != null && view != null) {
            this.bitmap = bitmap
            endW = bitmap.width
            endH = bitmap.height
            val ratioScreen = viewWidth * 1f / viewHeight
            val ratioBitmap = endW * 1f / endH
            // Fits the whole bitmap inside the screen. For example, 1000x2000 on 1080x1920: 0.5625
            // < 0.5 is false, so endS = 0.96 and endX = (1080 - 960)/2 = 60.
            if (ratioScreen < ratioBitmap) {//按列来算
                endS = viewWidth * 1f / endW
                endY = (viewHeight - endH * endS) / 2
                endX = 0f
            } else {//按行来算
                endS = viewHeight * 1f / endH
                endX = ((viewWidth - endW * endS) / 2)
                endY = 0f
            }
            getLocationOnScreen(ratioBitmap)
            bAlpha = 0f
            // Animates from the thumbnail to full screen while the backdrop fades in from 0 to 1
            // and the radius runs from radius to 0.
            vaOpen = ValueAnimator()
            vaOpen?.duration = duration
            vaOpen?.interpolator = DecelerateInterpolator()
            val pvhS = PropertyValuesHolder.ofFloat(PROPERTY_SCALE, startS, endS)
            val pvhX = PropertyValuesHolder.ofFloat(PROPERTY_TRANX, startX, endX)
            val pvhY = PropertyValuesHolder.ofFloat(PROPERTY_TRANY, startY, endY)
            val pvhW = PropertyValuesHolder.ofInt(PROPERTY_WIDTH, startW, endW)
            val pvhH = PropertyValuesHolder.ofInt(PROPERTY_HEIGHT, startH, endH)
            val pvhA = PropertyValuesHolder.ofFloat(PROPERTY_ALPHA, bAlpha, 1f)
            val pvhR = PropertyValuesHolder.ofFloat(PROPERTY_RADIUS, radius, 0f)
            vaOpen?.setValues(pvhS, pvhX, pvhY, pvhW, pvhH, pvhA, pvhR)
            // Reads each value back by the name it was registered under, then rebuilds the matrix
            // and the crop before redrawing.
            vaOpen?.addUpdateListener { animation ->
                currentS = animation.getAnimatedValue(PROPERTY_SCALE) as Float
                currentX = animation.getAnimatedValue(PROPERTY_TRANX) as Float
                currentY = animation.getAnimatedValue(PROPERTY_TRANY) as Float
                currentW = animation.getAnimatedValue(PROPERTY_WIDTH) as Int
                currentH = animation.getAnimatedValue(PROPERTY_HEIGHT) as Int
                bAlpha = animation.getAnimatedValue(PROPERTY_ALPHA) as Float
                bRadius = animation.getAnimatedValue(PROPERTY_RADIUS) as Float
                PhotoConst.alpha = bAlpha
                mMatrix.reset()
                mMatrix.postScale(
                    currentS,
                    currentS
                )
                mMatrix.postTranslate(currentX, currentY)
                initBitmap(currentW * 1f / currentH)
                invalidate()
            }
            vaOpen?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The activity is started as the animation begins, so it opens while this view
                    // is drawing the transition.
                    Photo2Activity.startActivity(photoOpenView)
                    isRunning = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // isRunning is not cleared here, so the last frame stays on screen and keeps
                    // absorbing touches until end() is called.
                    EventUtils.post(BaseEvent<Any>(EventCode.PHOTO_OPEN_END))
                }

                override fun onAnimationCancel(animation: Animator) {
                    isRunning = false
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            vaOpen?.start()
        }
    }

    /**
     * Same as the three-argument open, but first sets the start radius.
     */
    fun open(photos: List<Photo2<Any>>, position: Int, getViewListener: GetViewListener, radius: Float) {
        this.radius = radius
        open(photos, position, getViewListener)
    }

    /**
     * Stops drawing and touch capture after open; the next onDraw paints nothing.
     */
    fun end() {
        isRunning = false
        invalidate()
    }

    /**
     * Reads the index and list from PhotoConst, so it closes whichever photo is current there,
     * returning it to the thumbnail that getViewListener now gives for that index.
     */
    fun close(listener: OnCloseCompletedListener) {
        val position = PhotoConst.position
        val dataList = PhotoConst.photos
        if (dataList != null) {
            val bitmap = scale(dataList[position].bitmap)

            val view = getViewListener?.getView(position)
            this.view = view

            if (bitmap != null && view != null) {
                this.bitmap = bitmap
                endW = bitmap.width
                endH = bitmap.height
                val ratioScreen = viewWidth * 1f / viewHeight
                val ratioBitmap = endW * 1f / endH
                if (ratioScreen < ratioBitmap) {//按列来算
                    endS = viewWidth * 1f / endW
                    // Rebuilds the viewer's zoomed and panned position. When PhotoConst.scale is 1
                    // and there is no translation, this equals open's end: endX = 0 and the image
                    // is centred vertically.
                    endX = (viewWidth - PhotoConst.scale * viewWidth) / 2
                    endY = (viewHeight - endH * endS * PhotoConst.scale) / 2
                } else {//按行来算
                    endS = viewHeight * 1f / endH
                    endX = (viewWidth - PhotoConst.scale * (endW * endS)) / 2
                    endY = (viewHeight - PhotoConst.scale * viewHeight) / 2
                }

                // The zoom multiplies the fit scale only after the offsets have used the unzoomed
                // fit scale, so this order matters.
                endS *= PhotoConst.scale
                endX += PhotoConst.translationX
                endY += PhotoConst.translationY

                getLocationOnScreen(ratioBitmap)
                bAlpha = PhotoConst.alpha
                // Sets the first frame right away, so the photo is drawn where the viewer left it
                // before the animator's first update.
                currentS = endS
                currentX = endX
                currentY = endY
                currentW = endW
                currentH = endH
                mMatrix.reset()
                mMatrix.postScale(currentS, currentS)
                mMatrix.postTranslate(currentX, currentY)

                initBitmap(currentW * 1f / currentH)
                invalidate()

                vaClose = ValueAnimator()
                vaClose?.duration = duration
                vaClose?.interpolator = DecelerateInterpolator()

                val pvhS = PropertyValuesHolder.ofFloat(PROPERTY_SCALE, endS, startS)
                val pvhX = PropertyValuesHolder.ofFloat(PROPERTY_TRANX, endX, startX)
                val pvhY = PropertyValuesHolder.ofFloat(PROPERTY_TRANY, endY, startY)
                val pvhW = PropertyValuesHolder.ofInt(PROPERTY_WIDTH, endW, startW)
                val pvhH = PropertyValuesHolder.ofInt(PROPERTY_HEIGHT, endH, startH)
                // Fades the backdrop from the alpha stored in PhotoConst down to 0.
                val pvhA = PropertyValuesHolder.ofFloat(PROPERTY_ALPHA, bAlpha, 0f)
                val pvhR = PropertyValuesHolder.ofFloat(PROPERTY_RADIUS, 0f, radius)
                vaClose?.setValues(pvhS, pvhX, pvhY, pvhW, pvhH, pvhA, pvhR)
                vaClose?.addUpdateListener { animation ->
                    currentS = animation.getAnimatedValue(PROPERTY_SCALE) as Float
                    currentX = animation.getAnimatedValue(PROPERTY_TRANX) as Float
                    currentY = animation.getAnimatedValue(PROPERTY_TRANY) as Float
                    currentW = animation.getAnimatedValue(PROPERTY_WIDTH) as Int
                    currentH = animation.getAnimatedValue(PROPERTY_HEIGHT) as Int
                    bAlpha = animation.getAnimatedValue(PROPERTY_ALPHA) as Float
                    bRadius = animation.getAnimatedValue(PROPERTY_RADIUS) as Float
                    PhotoConst.alpha = bAlpha
                    mMatrix.reset()
                    mMatrix.postScale(
                        currentS,
                        currentS
                    )
                    mMatrix.postTranslate(currentX, currentY)
                    initBitmap(currentW * 1f / currentH)
                    invalidate()
                }
                vaClose?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isRunning = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isRunning = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        isRunning = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                vaClose?.start()
            }
        }

        // Called every time, right after starting the animation. It also runs when the list,
        // bitmap or view is null and nothing animates.
        listener.completed()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes every touch while a transition is on screen, so views underneath receive none.
        if (isRunning) return true
        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the sizes offered by the measure specs, not the measured dimensions, as the
        // full-screen area.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!isRunning) return

        // The paint is shared, so the backdrop sets its own alpha (bAlpha 0.5 gives 127) and the
        // bitmap draw sets it back to 255.
        paint.alpha = (255 * bAlpha).toInt()
        canvas.drawRect(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat(), paint)

        val canvasBitmap = this.canvasBitmap
        if (canvasBitmap != null) {
            paint.alpha = 255
            canvas.drawBitmap(canvasBitmap, mMatrix, paint)
        }
    }

    /**
     * Maps a photo index to its thumbnail view on screen, whose position and size form the
     * animation's thumbnail end.
     */
    interface GetViewListener {
        fun getView(index: Int): View?
    }

    /**
     * Notified at the end of close, whether or not an animation started.
     */
    interface OnCloseCompletedListener {
        fun completed()
    }

    companion object {
        /**
         * Keys that join each PropertyValuesHolder to getAnimatedValue in the update listeners;
         * both sides must use the same name.
         */
        private const val PROPERTY_SCALE: String = "scale"
        private const val PROPERTY_TRANX: String = "tranX"
        private const val PROPERTY_TRANY: String = "tranY"
        private const val PROPERTY_WIDTH: String = "width"
        private const val PROPERTY_HEIGHT: String = "height"
        private const val PROPERTY_ALPHA: String = "alpha"
        private const val PROPERTY_RADIUS: String = "radius"
    }
}
