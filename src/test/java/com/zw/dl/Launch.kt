package com.zw.dl

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the launcher as the system does up to the main screen's start. Its window is not made
 * visible: the launch screen's light sweeps without end, and Robolectric's looper would run those
 * frames without end.
 */
fun launch(): LauncherActivity =
    Robolectric.buildActivity(LauncherActivity::class.java).create().start().resume().get().also { ShadowLooper.idleMainLooper() }

/** Runs the main looper (and lets background threads run) until [condition] holds, failing after a minute. */
fun waitFor(what: String = "the condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        ShadowLooper.idleMainLooper()
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** A finger down and up at the middle of [view], dispatched to its laid-out window where the finger lands. */
fun tap(view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2F, at[1] + view.height / 2F, 0))
    ShadowLooper.idleMainLooper()
}
