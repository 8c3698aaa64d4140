package com.zw.dl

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
