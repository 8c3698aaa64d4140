/*
 * Moves a linear gradient shader across a LightingAnimationView on each animator frame, redrawing
 * the view each time. Once the animated value reaches sweepCount sweep widths, it restarts the
 * view's animator for whatever time remains of the expected duration. That duration is never
 * shorter than the view's minDuration.
 */
package app.ads

import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Shader

import com.zw.common.LightingAnimationView

class LightingAnimationListener(private val sweepCount: Int, private val view: LightingAnimationView, private val finalOffset: Float, private val gradientWidthRatio: Float, private val animationStartTime: Long, private val expectedAnimationDuration: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val animatedValue = valueAnimator.animatedValue as Float
        // Below sweepCount sweep widths the gradient slides with the value; its start trails by finalOffset
        // and y is x times gradientWidthRatio.
        if (animatedValue < sweepCount * view.sweepWidth) {
            view.paint.setShader(LinearGradient(animatedValue - finalOffset, (animatedValue - finalOffset) * gradientWidthRatio, animatedValue, animatedValue * gradientWidthRatio, view.colors, view.positions, Shader.TileMode.CLAMP))
            view.invalidate()
            return
        }
        // Worked case: expected 3000 ms and 2200 ms elapsed leaves 800 ms; if minDuration is 1000,
        // the restart runs for 1000 ms.
        view.animator?.cancel()
        val currentAnimationDuration = System.currentTimeMillis() - this.animationStartTime
        var remainingAnimationDuration = this.expectedAnimationDuration - currentAnimationDuration
        if (remainingAnimationDuration < view.minDuration) {
            remainingAnimationDuration = view.minDuration
        }
        view.animator?.duration = remainingAnimationDuration
        view.animator?.start()
    }
}
