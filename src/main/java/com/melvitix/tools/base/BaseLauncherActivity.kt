/*
 * An abstract FragmentActivity for launch screens. It turns on edge-to-edge drawing and registers
 * with EventUtils and ActivityUtils before the subclass's init runs, then undoes both
 * registrations in onDestroy. onEvent is an empty main-thread subscriber for subclasses to
 * override.
 */
package com.melvitix.tools.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.activity.enableEdgeToEdge
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.utils.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 启动页用
 */
abstract class BaseLauncherActivity : FragmentActivity() {

    val activity: BaseLauncherActivity
        get() = this


    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before init, so subclass setup already sees the edge-to-edge window.
        enableEdgeToEdge()
        EventUtils.register(this)
        ActivityUtils.add(this)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventUtils.unregister(this)
        ActivityUtils.remove(this)
    }


    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) {}
}
