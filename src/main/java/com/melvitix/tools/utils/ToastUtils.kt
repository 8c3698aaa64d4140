/*
 * Process-wide toast helper: init stores a weak reference to a context, and each show cancels the
 * previous toast first, so only the latest stays on screen. A per-call callback customises the new
 * toast, and the global onCustomize runs only when that callback is absent or returns null.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

object ToastUtils {

    lateinit var context: WeakReference<Context>
    private var toast: Toast? = null // 显示的Toast对象
    var onCustomize: ((Toast, Int, CharSequence) -> Toast?)? = null // 自定义Toast对象回调接口

    fun init(context: Context) { this.context = WeakReference(context) }

    fun show(text: CharSequence, duration: Int = Toast.LENGTH_SHORT, onCustomize: ((Toast, Int, CharSequence) -> Toast?)? = null) {
        // context is lateinit, so show before init throws; if the context has been collected,
        // nothing is shown.
        val c = context.get() // 上下文
        if (c != null) {
            toast?.cancel() // 取消上次显示的Toast对象
            toast = null // 清空上次显示的Toast对象
            toast = Toast.makeText(c, text, duration)
            toast?.let { toast ->
                // 触发自定义Toast回调接口
                if (onCustomize?.invoke(toast, duration, text) == null) {
                    ToastUtils.onCustomize?.invoke(toast, duration, text) // 调用方未处理时，交给全局回调处理
                }
                toast.show()
            }
        }
    }

}
