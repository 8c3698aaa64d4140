/*
 * Keeps app-wide state in the companion object. onCreate fills it before the subclass's init()
 * hook runs, so init() can already read context and firstOpenTime. Fragment callbacks are only
 * collected into the shared list here; nothing in this class calls them.
 */
package com.melvitix.tools

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melvitix.tools.base.BaseExtension

/**
 * Application base: keeps the application context, the first open time and the fragment lifecycle
 * callbacks that BaseFragment notifies, then runs the subclass's init().
 */
open class BaseApplication : Application() {

    companion object {
        /**
         * Stays null until onCreate runs.
         */
        var context: Context? = null
        var firstOpenTime = 0L
        val mFragmentLifecycleCallbacks = mutableListOf<FragmentLifecycleCallbacks>()
    }

    interface FragmentLifecycleCallbacks {
        /**
         * Empty default bodies let an implementer override only the events it needs.
         */
        fun onFragmentCreated(fragment: Fragment, savedInstanceState: Bundle?) {}
        fun onFragmentStarted(fragment: Fragment) {}
        fun onFragmentResumed(fragment: Fragment) {}
        fun onFragmentPaused(fragment: Fragment) {}
        fun onFragmentStopped(fragment: Fragment) {}
        fun onFragmentSaveInstanceState(fragment: Fragment, outState: Bundle) {}
        fun onFragmentDestroyed(fragment: Fragment) {}
    }

    fun registerFragmentLifecycleCallbacks(callbacks: FragmentLifecycleCallbacks) {
        // No duplicate check: registering the same object twice adds it twice.
        mFragmentLifecycleCallbacks.add(callbacks)
    }

    open fun init() {}

    override fun onCreate() {
        super.onCreate()
        context = this
        BaseExtension.init(this)
        // PackageInfo gives the install time in epoch milliseconds.
        firstOpenTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
        init()
    }
}
