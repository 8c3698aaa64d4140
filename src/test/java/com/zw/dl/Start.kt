/*
 * Drives the app's start from beginning to end under Robolectric, with native graphics so that
 * views are really drawn. The launcher runs first, then the main screen is built from the intent
 * the launcher recorded. The result is printed as an indented tree of visible views and drawn into
 * a PNG file. Nothing is asserted, so the test fails only if one of these steps throws.
 */
package com.zw.dl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.FileOutputStream

/**
 * The app's start (README): the manifest's Application, then the launcher, to the main screen.
 * Prints the activity and its visible views and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        println("application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        val launcher = launch()
        ShadowLooper.idleMainLooper()
        // Builds the main screen from the exact intent the launcher started, so that intent's
        // extras and flags reach it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        println("activity: ${main.javaClass.name}")
        print(main.window.decorView, 0)
        val root = main.window.decorView
        // A decor view that has not been laid out can have zero size, and createBitmap would
        // reject that. Each side is therefore kept at 1 pixel or more.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/start.png (${root.width}x${root.height})")
    }

    private fun print(view: View, depth: Int) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id that is not a resource entry makes getResourceEntryName throw, and runCatching
        // turns that case into no id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
