/*
 * Shows a ViewBinding layout on a secondary display: onCreate sets the subclass's binding root as
 * content and then calls init, so init can use the views. Subclasses can build binding with
 * inflate, which defers inflation until first access using the presentation's layoutInflater.
 * onEvent is an EventBus main-thread subscriber that does nothing unless overridden.
 */
package com.melvitix.tools.base

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.event.BaseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BasePresentation<B : ViewBinding>(outerContext: Context, display: Display) :
    Presentation(outerContext, display), View.OnClickListener {

    abstract val binding: B

    val presentation: BasePresentation<B> get() = this

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    fun <B> inflate(inflate: (LayoutInflater) -> B): Lazy<B> = lazy {
        inflate.invoke(layoutInflater)
    }

    /**
     * 初始化回调函数
     */
    abstract fun init()

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) {

    }
}
