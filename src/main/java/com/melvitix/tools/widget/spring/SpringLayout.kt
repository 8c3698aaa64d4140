/*
 * Lets a nested-scrolling child be dragged past its scroll limits with rubber-band damping, then
 * animates it back, or holds it open when it was pulled past the full size of an edge view placed
 * just outside the layout on that side. The layout sits between the scrolling child and its own
 * parent: each pre-scroll, scroll, fling and stop is first offered upward through the child
 * helper, and only what the parent leaves is turned into translation of the target. Per-view
 * gesture state lives in a Target in targetMap, created when a nested scroll starts or by stay,
 * and read by the fling, spring-back and stay logic, which keep each edge view's translation in
 * step with the target. Drawing clips children to a circle or per-corner rounded rectangle and
 * strokes an optional border.
 */
package com.melvitix.tools.widget.spring

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.coroutineScope
import com.melvitix.tools.R
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.listener.AnimatorListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Acts as the nested scrolling parent of its scrolling children and as a nested scrolling child of
 * its own parent.
 */
open class SpringLayout : ConstraintLayout, SpringNestedScrollingChild, SpringNestedScrollingParent {

    companion object {
        /**
         * Shared factories run by every constructor; a non-null result is assigned to the matching
         * edge property, whose setter adds its view as a child. Being companion fields, a change
         * affects every layout constructed afterwards.
         */
        var onCreateSpringBackViewToTop: ((context: Context) -> SpringBackView?)? = null
        var onCreateSpringBackViewToLeft: ((context: Context) -> SpringBackView?)? = null
        var onCreateSpringBackViewToRight: ((context: Context) -> SpringBackView?)? = null
        var onCreateSpringBackViewToBottom: ((context: Context) -> SpringBackView?)? = null

        /** Moves the view to where [node] is fully shown and keeps it there. */
        private fun postStay(
            node: SpringBackView, springLayout: SpringLayout, view: View
        ) {
            // Picks the axis and the offset that exposes the node: the target moves by the node's
            // full width or height away from the node's edge, so a left node 120 px wide gives (1,
            // (120, 0)). The values 1 and 2 are SCROLL_AXIS_HORIZONTAL and SCROLL_AXIS_VERTICAL; a
            // node that is none of the four edge views gives null and nothing happens.
            val pair = when (node) {
                springLayout.springBackViewToLeft -> {
                    1 to PointF(node.view.width.toFloat(), 0f)
                }

                springLayout.springBackViewToTop -> {
                    2 to PointF(0f, node.view.height.toFloat())
                }

                springLayout.springBackViewToRight -> {
                    1 to PointF(-node.view.width.toFloat(), 0f)
                }

                springLayout.springBackViewToBottom -> {
                    2 to PointF(0f, -node.view.height.toFloat())
                }

                else -> null
            }
            pair?.let { (axes, point) ->
                val tar = springLayout.targetMap.getOrPut(view) { Target(axes, System.currentTimeMillis()) }
                springLayout.springBack(view, point.x, point.y) { with(springLayout) { tar.onStay(view, node) } }
            }
        }

        internal fun flingUpdateTranslationX(
            lt: Ref.LongRef,
            ft: Float,
            view: View,
            springLayout: SpringLayout,
            target: Target,
            it: ValueAnimator
        ) {
            // Advances by the time since the previous frame, kept in lt, so the distance per frame
            // does not depend on frame rate. The animated value falls from 1 to 0 and scales the
            // velocity ft, so the motion decays: with ft 3000 px/s, a 16 ms frame at value 0.8
            // moves the view 0.016 × 0.8 × 3000 = 38.4 px. The step is subtracted, the same sign
            // used for unconsumed scroll in onNestedScroll.
            val currentPlayTime = it.currentPlayTime
            val duration = currentPlayTime - lt.element
            lt.element = currentPlayTime
            view.translationX = view.translationX - (duration / 1000f * ((it.animatedValue as Float) * ft))
            springLayout.translationSpringBackView(view, target.axes)
        }

        internal fun flingUpdateTranslationY(
            lt: Ref.LongRef,
            ft: Float,
            view: View,
            springLayout: SpringLayout,
            target: Target,
            it: ValueAnimator
        ) {
            // Vertical twin of flingUpdateTranslationX, applying the same per-frame time step and
            // decay to translationY.
            val currentPlayTime = it.currentPlayTime
            val duration = currentPlayTime - lt.element
            lt.element = currentPlayTime
            view.translationY = view.translationY - (duration / 1000f * ((it.animatedValue as Float) * ft))
            springLayout.translationSpringBackView(view, target.axes)
        }
    }

    /**
     * Selects between two timing sets: true gives a 600 ms spring-back with a quartic ease-out and
     * a 150 ms over-scroll fling; false gives 400 ms with the default decelerate curve and 200 ms.
     */
    var mockIOS = true

    private val springBackDuration: Long get() = if (mockIOS) 600 else 400

    private val stretchingDuration: Long get() = if (mockIOS) 150 else 200

    private val springBackInterpolator: DecelerateInterpolator
        get() = if (mockIOS) object : DecelerateInterpolator() {
            // At half the time this curve has covered 1 − 0.5^4 = 0.9375 of the distance, against
            // 0.75 for the default DecelerateInterpolator.
            override fun getInterpolation(input: Float): Float = 1f - (1f - input).pow(4)
        } else DecelerateInterpolator()

    /**
     * Called when a target comes to rest with an edge view exposed, after that node's own onStay.
     */
    var onStay: ((view: View, node: SpringBackView) -> Unit)? = null

    /**
     * Called after every translation step of any target: drag steps, fling frames and spring-back
     * animation frames.
     */
    var onTranslation: ((springLayout: SpringLayout) -> Unit)? = null

    /**
     * Called at the end of every spring-back animation, whether it ended at the origin or at a
     * stay position.
     */
    var onSpringBack: ((view: View) -> Unit)? = null

    /**
     * Called after the parent helper has recorded an accepted nested scroll.
     */
    var onNestedScrollAccepted: ((child: View, target: View, axes: Int, type: Int) -> Unit)? = null

    /**
     * Every constructor runs the same order: enable nested scrolling, install edge views from the
     * companion factories, then create the helpers and read attributes in initAttrs.
     */
    constructor(context: Context) : super(context) {
        //是否支持嵌套滚动
        isNestedScrollingEnabled = true

        onCreateSpringBackViewToLeft?.invoke(context)?.let { springBackViewToLeft = it }
        onCreateSpringBackViewToTop?.invoke(context)?.let { springBackViewToTop = it }
        onCreateSpringBackViewToRight?.invoke(context)?.let { springBackViewToRight = it }
        onCreateSpringBackViewToBottom?.invoke(context)?.let { springBackViewToBottom = it }

        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        //是否支持嵌套滚动
        isNestedScrollingEnabled = true

        onCreateSpringBackViewToLeft?.invoke(context)?.let { springBackViewToLeft = it }
        onCreateSpringBackViewToTop?.invoke(context)?.let { springBackViewToTop = it }
        onCreateSpringBackViewToRight?.invoke(context)?.let { springBackViewToRight = it }
        onCreateSpringBackViewToBottom?.invoke(context)?.let { springBackViewToBottom = it }

        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //是否支持嵌套滚动
        isNestedScrollingEnabled = true

        onCreateSpringBackViewToLeft?.invoke(context)?.let { springBackViewToLeft = it }
        onCreateSpringBackViewToTop?.invoke(context)?.let { springBackViewToTop = it }
        onCreateSpringBackViewToRight?.invoke(context)?.let { springBackViewToRight = it }
        onCreateSpringBackViewToBottom?.invoke(context)?.let { springBackViewToBottom = it }

        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        //是否支持嵌套滚动
        isNestedScrollingEnabled = true

        onCreateSpringBackViewToLeft?.invoke(context)?.let { springBackViewToLeft = it }
        onCreateSpringBackViewToTop?.invoke(context)?.let { springBackViewToTop = it }
        onCreateSpringBackViewToRight?.invoke(context)?.let { springBackViewToRight = it }
        onCreateSpringBackViewToBottom?.invoke(context)?.let { springBackViewToBottom = it }

        initAttrs(context, attrs)
    }

    /**
     * Created in initAttrs, which every constructor calls last; setNestedScrollingEnabled checks
     * isInitialized because the constructors set the flag before this exists.
     */
    private lateinit var childHelper: NestedScrollingChildHelper

    private lateinit var parentHelper: NestedScrollingParentHelper

    /**
     * Resolved on first use from the context's lifecycle; when that yields null, launch is skipped
     * and the job becomes null, so timed spring-backs and stay timeouts do not run.
     */
    private val lifecycleScope by lazy { with(BaseExtension) { this@SpringLayout.context.lifecycle }?.coroutineScope }

    /**
     * Gesture state per scrolling view, keyed by the view; methods that find no entry for a view
     * do nothing for it.
     */
    private val targetMap = LinkedHashMap<View, Target>()

    /**
     * Deferred with post, so postStay reads the node's size on a later pass of the UI thread's
     * queue rather than during the caller.
     */
    fun stay(target:View,springBackView: SpringBackView) {
        post { postStay(springBackView, this,target) }
    }

    /**
     * Schedules every known target to return to the origin after timeMillis. Assigning job cancels
     * that target's previous job first; with no lifecycle scope the job becomes null and nothing
     * is scheduled.
     */
    fun springBack(timeMillis: Long = 0) = run {
        for ((view, target) in targetMap) target.job = lifecycleScope?.launch {
            delay(timeMillis)
            springBack(view, 0f, 0f)
        }
    }

    /**
     * Ends a gesture for target at most once: isSprungBack stays true until Target.reset runs for
     * the next touch scroll. A target not already staying is checked against the edge view on the
     * side it was pulled from; the first matching direction wins, X before Y.
     */
    private fun springBack(target: View) {
        val tar = targetMap[target]
        if (tar != null && !tar.isSprungBack) {
            tar.isSprungBack = true
            if (!tar.isStayed)
                // Stays only when pulled past the node's full size, and after a fling only if the
                // node has flingAndStay. Example: a left node 120 px wide with translationX 150
                // animates to 120 and then calls onStay; translationX 80, or a missing or
                // zero-width node, falls through to a return to 0.
                when {
                    target.translationX > 0 -> springBackViewToLeft?.let { node ->
                        val width = node.view.width
                        when {
                            (!tar.isFlung || node.flingAndStay) &&
                                    width > 0 &&
                                    target.translationX > width -> {
                                springBack(target, width.toFloat(), 0f) { tar.onStay(target, node) }
                                return
                            }
                            else -> Unit
                        }
                    }
                    target.translationX < 0 -> springBackViewToRight?.let { node ->
                        val width = node.view.width
                        when {
                            (!tar.isFlung || node.flingAndStay) &&
                                    width > 0 &&
                                    -target.translationX > width -> {
                                springBack(target, -width.toFloat(), 0f) { tar.onStay(target, node) }
                                return
                            }
                            else -> Unit
                        }
                    }

                    target.translationY > 0 -> springBackViewToTop?.let { node ->
                        val height = node.view.height
                        when {
                            (!tar.isFlung || node.flingAndStay) &&
                                    height > 0 &&
                                    target.translationY > height -> {
                                springBack(target, 0f, height.toFloat()) { tar.onStay(target, node) }
                                return
                            }
                            else -> Unit
                        }
                    }

                    target.translationY < 0 -> springBackViewToBottom?.let { node ->
                        val height = node.view.height
                        when {
                            (!tar.isFlung || node.flingAndStay) &&
                                    height > 0 &&
                                    -target.translationY > height -> {
                                springBack(target, 0f, -height.toFloat()) { tar.onStay(target, node) }
                                return
                            }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            // Reached when no stay applies or the target is already staying, so a staying target
            // always goes back to the origin.
            springBack(target, 0f, 0f)
        }
    }

    /**
     * Animates target's translation to (x, y) with the mode's duration and curve, moving the edge
     * views on every frame. Does nothing for a view without a Target.
     */
    private fun springBack(target: View, x: Float, y: Float, onEnd: ((view: View) -> Unit)? = null) {
        targetMap[target]?.let { tar ->
            val tx = target.translationX
            val ty = target.translationY
            target.animate().apply {
                // Assigning cancel runs the previously stored cancel, stopping any earlier fling
                // or spring-back on this target before this animation begins.
                tar.cancel = ::cancel
                translationX(x).translationY(y)
                    .setDuration(springBackDuration)
                    .setInterpolator(springBackInterpolator)
                    .setUpdateListener { translationSpringBackView(target, tar.axes) }
                    .setListener(object : AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            onEnd?.invoke(target)
                            this@SpringLayout.onSpringBack?.invoke(target)
                            when {
                                tx > 0 -> springBackViewToLeft?.onSpringBack(target)
                                tx < 0 -> springBackViewToRight?.onSpringBack(target)
                                ty > 0 -> springBackViewToTop?.onSpringBack(target)
                                ty < 0 -> springBackViewToBottom?.onSpringBack(target)
                                else -> Unit
                            }
                            // Only a return to exactly the origin clears isStayed; an animation
                            // ending at a stay position leaves that to onStay.
                            if (target.translationX == 0f && target.translationY == 0f) tar.isStayed = false
                        }
                    }).start()
            }
        }
    }

    /**
     * Marks the target as staying and schedules its return to the origin after the node's
     * stayTime; assigning job cancels any earlier pending return. onNestedPreScroll clears the
     * job, so dragging the target cancels the timed return.
     */
    private fun Target.onStay(target: View, springBackView: SpringBackView) {
        springBackView.onStay(target)
        job = lifecycleScope?.launch {
            delay(springBackView.stayTime)
            springBack(target, 0f, 0f)
        }
        onStay?.invoke(target, springBackView)
        isStayed = true
    }

    /**
     * Gives both edge views of the target's axis the target's exact translation so they move as if
     * attached to it; for any other axis value only the layout-wide callback runs.
     */
    private fun translationSpringBackView(target: View, axes: Int) {
        when (axes) {
            SCROLL_AXIS_HORIZONTAL -> {
                springBackViewToLeft?.let {
                    it.view?.translationX = target.translationX
                    it.view?.translationY = target.translationY
                    it.onTranslation(target)
                }
                springBackViewToRight?.let {
                    it.view?.translationX = target.translationX
                    it.view?.translationY = target.translationY
                    it.onTranslation(target)
                }
            }

            SCROLL_AXIS_VERTICAL -> {
                springBackViewToTop?.let {
                    it.view?.translationX = target.translationX
                    it.view?.translationY = target.translationY
                    it.onTranslation(target)
                }
                springBackViewToBottom?.let {
                    it.view?.translationX = target.translationX
                    it.view?.translationY = target.translationY
                    it.onTranslation(target)
                }
            }

            else -> Unit
        }
        onTranslation?.invoke(this)
    }

    /**
     * Continues an over-scroll fling once the target has stopped at its scroll limit. The check
     * lets it run only when the last step had no direction or the target cannot scroll further
     * that way: dx < 0 needs the start edge reached, dx > 0 the end edge.
     */
    private fun fling(target: View) {
        targetMap[target]?.let { tar ->
            when (tar.axes) {
                SCROLL_AXIS_HORIZONTAL ->
                    if ((tar.dx >= 0 || !target.canScrollHorizontally(-1)) &&
                        (tar.dx <= 0 || !target.canScrollHorizontally(1))
                    ) {
                        tar.isFlung = true
                        // The value falls from 1 to 0 as a decay factor for tar.velocityX,
                        // estimated from the last scroll step and captured once at start. At the
                        // end springBack(target) chooses between returning and staying, with
                        // isFlung now set.
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            tar.cancel = ::cancel
                            val lt = Ref.LongRef()
                            duration = stretchingDuration
                            interpolator = DecelerateInterpolator()
                            val vX = tar.velocityX
                            addUpdateListener { flingUpdateTranslationX(lt, vX, target, this@SpringLayout, tar, it) }
                            addListener(object : AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) = springBack(target)
                            })
                            start()
                        }
                    }
                SCROLL_AXIS_VERTICAL ->
                    if ((tar.dy >= 0 || !target.canScrollVertically(-1)) &&
                        (tar.dy <= 0 || !target.canScrollVertically(1))
                    ) {
                        tar.isFlung = true
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            tar.cancel = ::cancel
                            val lt = Ref.LongRef()
                            duration = stretchingDuration
                            interpolator = DecelerateInterpolator()
                            val vY = tar.velocityY
                            addUpdateListener { flingUpdateTranslationY(lt, vY, target, this@SpringLayout, tar, it) }
                            addListener(object : AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) = springBack(target)
                            })
                            start()
                        }
                    }
                else -> Unit
            }
        }
    }

    /**
     * Called last by each constructor. Corner radii default to radius when not given as
     * attributes, and the border color defaults to white.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) = run {
        childHelper = NestedScrollingChildHelper(this).apply { isNestedScrollingEnabled = this@SpringLayout.isNestedScrollingEnabled }
        parentHelper = NestedScrollingParentHelper(this)
        attrs?.run {
            context.obtainStyledAttributes(this, R.styleable.SpringLayout).run {
                isCircle = getBoolean(R.styleable.SpringLayout_round_is_circle, false)
                radius = getDimension(R.styleable.SpringLayout_round_radius, 0f)
                radiusTopLeft = getDimension(R.styleable.SpringLayout_round_radius_top_left, radius)
                radiusTopRight = getDimension(R.styleable.SpringLayout_round_radius_top_right, radius)
                radiusBottomLeft = getDimension(R.styleable.SpringLayout_round_radius_bottom_left, radius)
                radiusBottomRight = getDimension(R.styleable.SpringLayout_round_radius_bottom_right, radius)
                borderWidth = getDimension(R.styleable.SpringLayout_round_border_width, 0f)
                borderColor = getColor(R.styleable.SpringLayout_round_border_color, Color.WHITE)
                recycle()
            }
        }
        // A ViewGroup with no background skips draw() and calls dispatchDraw directly, so a
        // transparent background keeps the clipping and border in draw() running.
        if (background == null) setBackgroundColor(Color.TRANSPARENT)
    }

    private val mPath = Path()
    private val mPaint = Paint().apply { isAntiAlias = true;style = Paint.Style.STROKE }
    private var rectF = RectF()

    /**
     * When true, draw overwrites radius with half the shorter side whenever they differ.
     */
    var isCircle: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**圆角半径*/
    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Zero means unset: the getter then returns radius, so a corner cannot be made square while
     * radius is nonzero. The other three corners follow the same rule.
     */
    private var radiusTopLeftValue: Float = 0f
    /**圆角左上角半径*/
    var radiusTopLeft: Float
        get() = when (radiusTopLeftValue) {
            0f -> radius
            else -> radiusTopLeftValue
        }
        set(value) {
            radiusTopLeftValue = value
            invalidate()
        }

    private var radiusTopRightValue: Float = 0f
    /**圆角右上角半径*/
    var radiusTopRight: Float
        get() = when (radiusTopRightValue) {
            0f -> radius
            else -> radiusTopRightValue
        }
        set(value) {
            radiusTopRightValue = value
            invalidate()
        }

    private var radiusBottomLeftValue: Float = 0f
    /**圆角左下角半径*/
    var radiusBottomLeft: Float
        get() = when (radiusBottomLeftValue) {
            0f -> radius
            else -> radiusBottomLeftValue
        }
        set(value) {
            radiusBottomLeftValue = value
            invalidate()
        }

    private var radiusBottomRightValue: Float = 0f
    /**圆角右下角半径*/
    var radiusBottomRight: Float
        get() = when (radiusBottomRightValue) {
            0f -> radius
            else -> radiusBottomRightValue
        }
        set(value) {
            radiusBottomRightValue = value
            invalidate()
        }

    /**
     * Eight values, an x and a y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left that Path.addRoundRect expects.
     */
    private val radiusArray: FloatArray
        get() = floatArrayOf(radiusTopLeft,
            radiusTopLeft,
            radiusTopRight,
            radiusTopRight,
            radiusBottomRight,
            radiusBottomRight,
            radiusBottomLeft,
            radiusBottomLeft)

    /**边框宽度0-*/
    var borderWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**边框颜色*/
    var borderColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Each edge setter removes the previous node's view and adds the new one as a child; onLayout
     * then places it just outside the matching edge.
     */
    var springBackViewToBottom: SpringBackView? = null
        set(value) {
            field?.view?.let { removeView(it) }
            field = value
            value?.view?.let { addView(it) }
        }

    var springBackViewToLeft: SpringBackView? = null
        set(value) {
            field?.view?.let { removeView(it) }
            field = value
            value?.view?.let { addView(it) }
        }

    var springBackViewToRight: SpringBackView? = null
        set(value) {
            field?.view?.let { removeView(it) }
            field = value
            value?.view?.let { addView(it) }
        }

    var springBackViewToTop: SpringBackView? = null
        set(value) {
            field?.view?.let { removeView(it) }
            field = value
            value?.view?.let { addView(it) }
        }

    /**
     * Maps null to transparent so the layout always has a background and draw() stays in use.
     */
    override fun setBackground(background: Drawable?) =
        super.setBackground(background ?: ColorDrawable(Color.TRANSPARENT))

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        if (::childHelper.isInitialized) childHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * After the normal constraint layout, moves each edge view just outside its side, centered
     * along that side. Example: in a 1080 × 600 layout a 120 × 200 left view is laid out at (-120,
     * 200, 0, 400), outside the bounds until translated along with the target.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            val w = view.measuredWidth
            val h = view.measuredHeight
            when (view) {
                springBackViewToLeft?.view -> view.layout(-w, ((height - h) / 2f).toInt(), 0, h + ((height - h) / 2f).toInt())
                springBackViewToTop?.view -> view.layout(((width - w) / 2f).toInt(), -h, w + ((width - w) / 2f).toInt(), 0)
                springBackViewToRight?.view -> view.layout(width, ((height - h) / 2f).toInt(), width + w, h + ((height - h) / 2f).toInt())
                springBackViewToBottom?.view -> view.layout(((width - w) / 2f).toInt(), height, w + ((width - w) / 2f).toInt(), h + height)
                else -> Unit
            }
        }
    }

    /**
     * Clips to the circle or rounded rectangle, draws the content, then strokes the border over
     * it; save and restore keep the clip from reaching later drawing.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        mPath.reset()
        if (isCircle) {
            // Set only on a change, since the setter's invalidate() would otherwise redraw every
            // frame.
            min(width / 2f, height / 2f).let { if (radius != it) radius = it }
            mPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
        } else {
            rectF.set(0f, 0f, width.toFloat(), height.toFloat())
            mPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
        }
        canvas.clipPath(mPath)
        // The outline gets the same path, which Outline.setPath accepts only from API 30; earlier
        // versions get no path from this provider.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, o: Outline?) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) o?.setPath(mPath)
            }
        }
        super.draw(canvas)
        if (borderWidth > 0) {
            // Doubled because the stroke is centered on the clip path and its outer half is
            // clipped away, leaving borderWidth visible inside the edge.
            mPaint.strokeWidth = borderWidth * 2
            mPaint.color = borderColor
            canvas.drawPath(mPath, mPaint)
        }
        canvas.restore()
    }

    /** Damping factor that shrinks as the translation grows. */
    private fun decline(v: Float, translation: Float) = 1 - translation / (v + translation)

    //NestedScrollingChild
    override fun hasNestedScrollingParent(type: Int) = childHelper.hasNestedScrollingParent(type)

    /**
     * These child-role methods delegate to childHelper, which passes this layout's own nested
     * scroll to its parent; the parent-role methods below call them to send each event upward
     * before translating anything.
     */
    override fun startNestedScroll(axes: Int, @ViewCompat.NestedScrollType type: Int) =
        childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(@ViewCompat.NestedScrollType type: Int) = childHelper.stopNestedScroll(type)

    override fun dispatchNestedScroll(dxConsumed: Int,
                                      dyConsumed: Int,
                                      dxUnconsumed: Int,
                                      dyUnconsumed: Int,
                                      offsetInWindow: IntArray?,
                                      @ViewCompat.NestedScrollType type: Int,
                                      consumed: IntArray) = childHelper.dispatchNestedScroll(dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow,
        type,
        consumed)

    override fun dispatchNestedPreScroll(dx: Int,
                                         dy: Int,
                                         consumed: IntArray?,
                                         offsetInWindow: IntArray?,
                                         @ViewCompat.NestedScrollType type: Int) = childHelper.dispatchNestedPreScroll(
        dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)

    /**
     * Stores the fling velocity for the target so onStopNestedScroll can weigh the current offset
     * against it; returns true if the outer parent consumed the fling, else the ConstraintLayout
     * default.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        targetMap[target]?.apply {
            vx = velocityX
            vy = velocityY
        }
        return dispatchNestedFling(velocityX, velocityY, consumed).run { if (this) true else super.onNestedFling(target, velocityX, velocityY, consumed) }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float) =
        dispatchNestedPreFling(velocityX, velocityY).run { if (this) true else super.onNestedPreFling(target, velocityX, velocityY) }

    //NestedScrollingParent
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Turns off the target's own edge effect, since over-scroll is shown here by translation
        // instead.
        target.overScrollMode = OVER_SCROLL_NEVER
        val tar = targetMap[target]
        if (tar != null) {
            // Only a new touch gesture resets an existing Target; the non-touch phase that follows
            // keeps the dx, dy and duration of the last touch step so fling can estimate velocity.
            if (type == ViewCompat.TYPE_TOUCH) tar.reset(axes)
        } else {
            targetMap[target] = Target(axes, System.currentTimeMillis())
        }
        startNestedScroll(axes, type)
        // Accepts whenever nested scrolling is enabled, even if no outer parent accepted the call
        // just made.
        return isNestedScrollingEnabled
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        onNestedScrollAccepted?.invoke(child, target, axes, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        targetMap[target]?.let { tar ->
            if (tar.job != null) tar.job = null
            // While the target is offset and the scroll moves it back toward the origin, this
            // layout consumes the scroll first. Touch steps are damped by decline, which equals
            // 400 / (400 + |translation|); fling steps use 1. Example: translationX 30 and touch
            // dx 50 give ratio 400/430 ≈ 0.93 and translation 30 − 46.5 = −16.5, which crosses 0,
            // so the view stops at 0 and consumed is 50 + (−16.5 / 0.93) ≈ 32, leaving 18 px for
            // the child.
            when {
                target.translationX > 0 && dx > 0 -> {
                    val ratio = if (type != ViewCompat.TYPE_NON_TOUCH) decline(400f, abs(target.translationX)) else 1f
                    val translation = target.translationX - dx * ratio
                    if (translation >= 0) {
                        target.translationX = translation
                        consumed[0] = dx
                    } else {
                        target.translationX = 0f
                        consumed[0] = dx + (translation / ratio).toInt()
                    }
                    translationSpringBackView(target, tar.axes)
                }

                // Mirror case for a negative offset scrolled back with dx < 0; here crossing the
                // origin means translation > 0.
                target.translationX < 0 && dx < 0 -> {
                    val ratio = if (type != ViewCompat.TYPE_NON_TOUCH) decline(400f, abs(target.translationX)) else 1f
                    val translation = target.translationX - dx * ratio
                    if (translation <= 0) {
                        target.translationX = translation
                        consumed[0] = dx
                    } else {
                        target.translationX = 0f
                        consumed[0] = dx + (translation / ratio).toInt()
                    }
                    translationSpringBackView(target, tar.axes)
                }

                // Same rule on the vertical axis, reporting into consumed[1].
                target.translationY > 0 && dy > 0 -> {
                    val ratio = if (type != ViewCompat.TYPE_NON_TOUCH) decline(400f, abs(target.translationY)) else 1f
                    val translation = target.translationY - dy * ratio
                    if (translation >= 0) {
                        target.translationY = translation
                        consumed[1] = dy
                    } else {
                        target.translationY = 0f
                        consumed[1] = dy + (translation / ratio).toInt()
                    }
                    translationSpringBackView(target, tar.axes)
                }

                target.translationY < 0 && dy < 0 -> {
                    val ratio = if (type != ViewCompat.TYPE_NON_TOUCH) decline(400f, abs(target.translationY)) else 1f
                    val translation = target.translationY - dy * ratio
                    if (translation <= 0) {
                        target.translationY = translation
                        consumed[1] = dy
                    } else {
                        target.translationY = 0f
                        consumed[1] = dy + (translation / ratio).toInt()
                    }
                    translationSpringBackView(target, tar.axes)
                }
            }
        }
        // Only a step this layout left wholly unused goes to its own parent, so a step that
        // reduced the offset is not also passed upward.
        if (consumed[0] == 0 && consumed[1] == 0) dispatchNestedPreScroll(dx, dy, consumed, null, type)
    }

    override fun onNestedScroll(target: View,
                                dxConsumed: Int,
                                dyConsumed: Int,
                                dxUnconsumed: Int,
                                dyUnconsumed: Int,
                                type: Int,
                                consumed: IntArray) {
        // The outer parent sees unconsumed scroll first; on each axis the target is translated
        // only if the child consumed none of that axis and the parent took none.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, consumed)
        targetMap[target]?.let { tar ->
            if (dxConsumed == 0 && dxUnconsumed != 0 && consumed[0] == 0) {
                // Damped by decline with 400: at translationX 0 a step moves the target fully, at
                // 400 by half, at 1200 by a quarter, so the offset grows ever more slowly.
                val ratio = decline(400f, abs(target.translationX))
                target.translationX = target.translationX - dxUnconsumed * ratio
                translationSpringBackView(target, tar.axes)
            }
            if (dyConsumed == 0 && dyUnconsumed != 0 && consumed[1] == 0) {
                val ratio = decline(400f, abs(target.translationY))
                target.translationY = target.translationY - dyUnconsumed * ratio
                translationSpringBackView(target, tar.axes)
            }
            // Keeps the last step and the time since the previous one for Target.velocityX and
            // velocityY: a dx of −40 over 16 ms estimates −2500 px/s.
            val currentTimeMillis = System.currentTimeMillis()
            tar.duration = currentTimeMillis - tar.timeMillis
            tar.dx = dxConsumed + dxUnconsumed
            tar.dy = dyConsumed + dyUnconsumed
            tar.timeMillis = currentTimeMillis
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        stopNestedScroll(type)
        parentHelper.onStopNestedScroll(target, type)
        targetMap[target]?.let { tar ->
            when (type) {
                // Touch end: with a nonzero offset, a spring-back starts only when the offset
                // exceeds a distance estimated from the fling velocity, vx × (|vx| / 3000) / 4;
                // otherwise the later fling stop handles it. With no fling vx is 0 and the
                // distance 0, so any positive offset springs back; with vx 3000 px/s the distance
                // is 750, and an offset of 100 waits.
                ViewCompat.TYPE_TOUCH -> when (tar.axes) {
                    SCROLL_AXIS_HORIZONTAL -> if (target.translationX != 0f) {
                        val time = abs(tar.vx) / 3f / 1000f
                        val distance = tar.vx * time / 4f
                        if (target.translationX > 0 && target.translationX > distance) springBack(target)
                        else if (target.translationX < 0 && target.translationX < distance) springBack(target)
                    }

                    SCROLL_AXIS_VERTICAL -> if (target.translationY != 0f) {
                        val time = abs(tar.vy) / 3f / 1000f
                        val distance = tar.vy * time / 4f
                        if (target.translationY > 0 && target.translationY > distance) springBack(target)
                        else if (target.translationY < 0 && target.translationY < distance) springBack(target)
                    }
                }

                // Fling end: a target still at the origin that had a timed scroll step continues
                // into the over-scroll fling, and duration > 0 keeps velocityX from dividing by
                // zero. A displaced target springs back.
                ViewCompat.TYPE_NON_TOUCH -> when (tar.axes) {
                    SCROLL_AXIS_HORIZONTAL -> if (target.translationX == 0f) {
                        if (tar.duration > 0) fling(target)
                    } else {
                        springBack(target)
                    }

                    SCROLL_AXIS_VERTICAL -> if (target.translationY == 0f) {
                        if (tar.duration > 0) fling(target)
                    } else {
                        springBack(target)
                    }
                }
            }
        }
    }

    /**
     * Gesture state for one scrolling view; reset clears it at each touch start but keeps
     * timeMillis and isStayed.
     */
    data class Target(@ViewCompat.ScrollAxis var axes: Int,
                 var timeMillis: Long,
                 var vx: Float = 0f,
                 var vy: Float = 0f,
                 var duration: Long = 0,
                 var dx: Int = 0,
                 var dy: Int = 0,
                 var isFlung: Boolean = false,
                 var isSprungBack: Boolean = false,
                 var isStayed: Boolean = false) {
        /**
         * Replacing the stored cancel action runs the old one, so assigning null, as reset does,
         * stops the running animation.
         */
        var cancel: (() -> Unit)? = null
            set(value) = let {
                field?.invoke()
                field = value
            }
        /**
         * Same pattern for the delayed coroutine: a new value or null cancels the previous job.
         */
        var job: Job? = null
            set(value) = let {
                field?.cancel()
                field = value
            }
        /**
         * Pixels per second from the last step, 1000 / duration × dx, clamped to ±30000: dx 100
         * over 2 ms gives 50000, returned as 30000.
         */
        val velocityX: Float
            get() = min(max(1000f / duration * dx, -30000f), 30000f)
        val velocityY: Float
            get() = min(max(1000f / duration * dy, -30000f), 30000f)

        fun reset(@ViewCompat.ScrollAxis axes: Int) {
            cancel = null
            job = null
            this.axes = axes
            this.vx = 0f
            this.vy = 0f
            this.duration = 0
            this.dx = 0
            this.dy = 0
            this.isFlung = false
            this.isSprungBack = false
        }
    }

}
