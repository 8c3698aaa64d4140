package com.zw.dl

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the launcher as the system does up to the main screen's start. Its window is not made
 * visible: the launch screen's light sweeps without end, and Robolectric's looper would run those
 * frames without end.
 */
fun launch(): LauncherActivity =
    Robolectric.buildActivity(LauncherActivity::class.java).create().start().resume().get().also { ShadowLooper.idleMainLooper() }

/**
 * Starts the main screen as the system does and lets its start settle: the tab it shows (the tab store lives as long as
 * the JVM, so maybe an earlier test's) loads its page 50 ms after it opens, which must not land on a later tab.
 */
fun startMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

/**
 * Runs the main looper, its clock going on as time does, and lets background threads run until [condition] holds,
 * failing after a minute.
 */
fun waitFor(what: String = "the condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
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
