/*
 * Full-screen viewer that pages through PhotoConst.photos in a horizontal, snapping RecyclerView,
 * starting at PhotoConst.position. Every touch goes through a gesture detector first, except while
 * a second pointer is down. At scale 1, a drag that turns out vertical moves the list. A downward
 * drag also shrinks the list and fades the background, and each value is mirrored into PhotoConst.
 * On release, the viewer either closes through the PhotoOpenView opener or animates back. Closing
 * and the end of the open animation both go through the companion's weak opener reference, which
 * startActivity sets before launching.
 */
package com.melvitix.tools.widget.photo

import androidx.core.view.GestureDetectorCompat
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tools.R
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.databinding.ActivityPhotoBinding
import com.melvitix.tools.databinding.ItemPhotoBinding
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventCode
import com.melvitix.tools.utils.ActivityUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

class Photo2Activity : BaseActivity<ActivityPhotoBinding>() {
    /**
     * PhotoView of the page on screen. It is set when scrolling settles or when the page at
     * PhotoConst.position is bound. While it is null, no close or drag happens, because getScale
     * is compared with 1f.
     */
    var photoView: PhotoView? = null
    override val inflate: (LayoutInflater) -> ActivityPhotoBinding = ActivityPhotoBinding::inflate
    /**
     * Set by ACTION_POINTER_DOWN and cleared by the next ACTION_POINTER_UP; while it is set,
     * dispatchTouchEvent skips the detector and the drag logic.
     */
    private var isMultiTouch = false
    // 拖动方向：-1 未确定，0 水平，1 竖直
    private var direction = -1
    private var gestureDetectorCompat: GestureDetectorCompat? = null
    // The opener this viewer was started with, as it stood when the viewer was created.
    private val opener = photoOpenView


    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Content stays invisible until the PHOTO_OPEN_END event sets the alpha back to 1.
        binding.cl.alpha = 0f
        // With no photos, nothing is set up and gestureDetectorCompat stays null, so touches go
        // straight to the normal dispatch.
        val photos = PhotoConst.photos ?: return

        val adapter = Photo2Adapter(activity)
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL

        binding.rv.isNestedScrollingEnabled = false
        binding.rv.layoutManager = manager
        binding.rv.adapter = adapter
        val pagerSnapHelper = PagerSnapHelper()
        // The snap helper settles each swipe on exactly one page, which is the view findSnapView
        // returns below.
        pagerSnapHelper.attachToRecyclerView(binding.rv)
        adapter.set(photos)
        binding.rv.scrollToPosition(PhotoConst.position)

        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When a swipe settles, the snapped page becomes the current position, and its
                    // PhotoView becomes the target for the scale checks.
                    pagerSnapHelper.findSnapView(manager)?.let { view ->
                        PhotoConst.position = recyclerView.getChildLayoutPosition(view)
                        photoView = ItemPhotoBinding.bind(view).iv
                    }
                }
            }
        })

        // Fires on bind, so the first page at PhotoConst.position gets a photoView before any
        // swipe has settled.
        adapter.onGlideListener = object : Photo2Adapter.OnGlideListener {
            override fun onResourceReady(view: PhotoView, position: Int) {
                if (PhotoConst.position == position) {
                    photoView = view
                }
            }
        }

        gestureDetectorCompat = GestureDetectorCompat(
            activity,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onDown(e: MotionEvent): Boolean {
                    // Stops a running snap-back animation, so a new drag starts from the list's
                    // current offset.
                    binding.rv.animate().cancel()
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // Only an unzoomed photo closes on a single tap. Finish waits for the opener's
                    // close animation; if the opener is gone, the tap does nothing.
                    if (photoView?.getScale() == 1f)
                        photoOpenView?.get()?.close(object : PhotoOpenView.OnCloseCompletedListener {
                            override fun completed() {
                                finish()
                            }
                        })
                    return super.onSingleTapConfirmed(e)
                }

                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    if (e1 != null) {
                        if (photoView?.getScale() == 1f) {
                            val absDx = abs(e2.x - e1.x)
                            val absDy = abs(e2.y - e1.y)
                            if (direction == -1) {
                                // Direction locks once the finger has moved more than 8 px on
                                // either axis. For example, dx 10 and dy 3 gives horizontal (0),
                                // which leaves paging to the RecyclerView. If dy is larger, the
                                // direction is vertical (1) and pinch zoom is turned off for the
                                // rest of the drag.
                                if (max(absDx, absDy) > 8) {
                                    direction = if (absDx > absDy) 0 else {
                                        photoView?.setScaleEnable(false)
                                        1
                                    }
                                }
                            } else if (direction == 1) {
                                // Offsets are measured from the down point e1 rather than summed
                                // from distanceX and distanceY, so each move sets the total
                                // displacement.
                                val translationX = e2.x - e1.x
                                val translationY = e2.y - e1.y
                                binding.rv.translationX = translationX
                                binding.rv.translationY = translationY
                                PhotoConst.translationX = translationX
                                PhotoConst.translationY = translationY
                                // Only a downward drag shrinks and fades. With a height of 1000, a
                                // drag of 250 gives scale 0.75 and alpha 0.5; at 500 or more,
                                // alpha is clamped to 0 while scale keeps falling.
                                if (translationY > 0) {
                                    val scale = 1 - translationY / binding.rv.height
                                    var alpha = 1 - translationY / (binding.rv.height / 2f)
                                    if (alpha < 0) alpha = 0f
                                    binding.rv.scaleX = scale
                                    binding.rv.scaleY = scale

                                    PhotoConst.scale = scale
                                    binding.v.alpha = alpha
                                    PhotoConst.alpha = alpha
                                }
                            }
                        }
                    }
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            })
    }

    override fun onEvent(event: BaseEvent<Any>) {
        when (event.code) {
            EventCode.PHOTO_OPEN_END -> {
                // Reveals the content, then asks the opener to finish its open animation 100 ms
                // later.
                binding.cl.alpha = 1f
                binding.cl.postDelayed({
                    photoOpenView?.get()?.end()
                }, 100)
            }

            else -> {}
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                isMultiTouch = true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                isMultiTouch = false
            }
        }
        if (isMultiTouch) return super.dispatchTouchEvent(ev)
        // The detector sees each event before the children do; its result is only used for the
        // final return value.
        val dispatch = ev?.let { gestureDetectorCompat?.onTouchEvent(it) }
        // During a vertical drag, events are not passed on to the children, so the RecyclerView
        // cannot page and the PhotoView cannot react until the finger lifts.
        if (direction == 1) {
            if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
                // A release more than an eighth of the height down closes the viewer: with a
                // height of 800, that means a drag beyond 100 px. A cancel always snaps back.
                if (ev.action == MotionEvent.ACTION_UP && binding.rv.translationY > binding.rv.height / 8f) {
                    photoOpenView?.get()
                        ?.close(object : PhotoOpenView.OnCloseCompletedListener {
                            override fun completed() {
                                finish()
                            }
                        })
                } else {
                    // Animates the list back to rest. The update listener copies each frame's
                    // offset and scale, plus the background's alpha from its own animation, into
                    // PhotoConst.
                    binding.rv.animate()
                        .translationX(0f)
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setUpdateListener {
                            PhotoConst.translationX = binding.rv.translationX
                            PhotoConst.translationY = binding.rv.translationY
                            PhotoConst.scale = binding.rv.scaleX
                            PhotoConst.alpha = binding.v.alpha
                        }
                        .start()
                    binding.v.animate().alpha(1f).start()
                }
                direction = -1
                photoView?.setScaleEnable(true)
            }
            return false
        }
        // Ends a horizontal or undecided gesture the same way, so the next drag locks its
        // direction afresh.
        if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
            direction = -1
            photoView?.setScaleEnable(true)
        }
        // Reports the event as handled if either the children or the gesture detector consumed it.
        return super.dispatchTouchEvent(ev) || dispatch == true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a later open does not reach this viewer's opener. Kept when the viewer is only
        // recreated, or when a newer viewer has already set its own opener.
        if (isFinishing && photoOpenView === opener) photoOpenView = null
    }

    override fun finish() {
        // Hides the content before the fade-out transition runs.
        binding.cl.alpha = 0f
        super.finish()
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    override fun onClick(v: View) {}

    companion object {
        /**
         * Held weakly, so the viewer does not keep the opening view alive. When it is null or
         * cleared, tap and drag closes do nothing and finish is not called.
         */
        var photoOpenView: WeakReference<PhotoOpenView>? = null

        /**
         * 打开相册
         */
        fun startActivity(view: PhotoOpenView) {
            // Assigned before the launch so that the new activity's opener field, which is read
            // when the activity is constructed, sees this view.
            photoOpenView = WeakReference(view)
            ActivityUtils.getCurrentActivity()
                ?.let { currentActivity ->
                    currentActivity.startActivity(Intent(currentActivity, Photo2Activity::class.java))
                }
        }
    }

}
