/*
 * An abstract Fragment base that inflates a ViewBinding lazily through the subclass's inflate
 * function and returns its root from onCreateView. After calling super, each lifecycle step is
 * forwarded to every callback in BaseApplication.mFragmentLifecycleCallbacks. EventBus
 * registration starts in onViewCreated, just before the subclass's init, and ends in onDestroy.
 * onEvent is the main-thread subscriber for BaseEvent messages that subclasses override.
 */
package com.melvitix.tools.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment 基类
 */
abstract class BaseFragment<B : ViewBinding> : Fragment(),
    View.OnClickListener {

    /**
     * Receives only the LayoutInflater, so the layout is inflated without a parent container.
     */
    abstract val inflate: (LayoutInflater) -> B

    val fragment: BaseFragment<B> get() = this

    val requireContext: Context
        get() {
            return requireContext()
        }

    val requireActivity: FragmentActivity
        get() {
            return requireActivity()
        }

    /**
     * Created once per fragment instance and kept after the view is destroyed, so a recreated view
     * returns the same root; reading it before the fragment is attached fails, since
     * layoutInflater needs a host.
     */
    val binding: B by lazy {
        inflate.invoke(layoutInflater)
    }

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.mFragmentLifecycleCallbacks.forEach {
            it.onFragmentCreated(fragment, savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering before the callbacks run stops event delivery before listeners see the
        // fragment destroyed.
        EventUtils.unregister(this)
        BaseApplication.mFragmentLifecycleCallbacks.forEach {
            it.onFragmentDestroyed(fragment)
        }
    }

    override fun onPause() {
        super.onPause()
        BaseApplication.mFragmentLifecycleCallbacks.forEach {
            it.onFragmentPaused(fragment)
        }
    }

    override fun onResume() {
        super.onResume()
        BaseApplication.mFragmentLifecycleCallbacks.forEach {
            it.onFragmentResumed(fragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        BaseApplication.mFragmentLifecycleCallbacks.forEach {
            it.onFragmentSaveInstanceState(fragment, outState)
        }
    }

    override fun onStart() {
        super.onStart()
        BaseApplication.mFragmentLifecycleCallbacks.forEach {
            it.onFragmentStarted(fragment)
        }
    }

    override fun onStop() {
        super.onStop()
        BaseApplication.mFragmentLifecycleCallbacks.forEach {
            it.onFragmentStopped(fragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventUtils.register(this)
        // Runs each time a view is created, which can happen more than once for one fragment
        // instance.
        init()
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) {}
}
