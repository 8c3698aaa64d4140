/*
 * Base activity that builds its view from a binding, draws edge to edge, and offers callback-style
 * activity and permission requests. In onCreate, ActivityUtils.onCreate can stop the rest of the
 * setup. Otherwise the activity sets its content, pads it for the system bars, calls register()
 * and then the subclass's init(). register() adds the activity to ActivityUtils, subscribes it to
 * EventUtils and creates three result launchers, and onDestroy undoes these through unregister().
 */
package com.melvitix.tools.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.LanguageUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<B: ViewBinding> : AppCompatActivity(), View.OnClickListener {
    private var isFullScreen = false
    private var isAppearanceLightStatusBars = false
    /**
     * Each launch carries its own callback inside the input, so one handler per launcher serves
     * every request by invoking whatever callback comes back with the output.
     */
    private var startActivityLauncher: ActivityResultLauncher<ActivityResultInput<Intent, ActivityResult>>? = null
    private var multiplePermissionsLauncher: ActivityResultLauncher<ActivityResultInput<Array<String>, Map<String, Boolean>>>? = null
    private var permissionLauncher: ActivityResultLauncher<ActivityResultInput<String, Boolean>>? = null

    abstract val inflate: (LayoutInflater) -> B

    /**
     * Inflated on first access; setContentView in onCreate is that first access unless a subclass
     * reads binding earlier.
     */
    val binding by lazy {
        inflate.invoke(layoutInflater)
    }

    val activity: BaseActivity<B>
        get() = this

    abstract fun init()

    /**
     * 更新状态栏样式颜色
     */
    fun setAppearanceLightStatusBars(value: Boolean) {
        // Stores the flag, then applies it; true asks for dark status-bar icons suited to a light
        // background.
        isAppearanceLightStatusBars = value
        WindowInsetsControllerCompat(window, window.decorView).run {
            isAppearanceLightStatusBars = this@BaseActivity.isAppearanceLightStatusBars
        }
    }

    /**
     * Reads the live controller value, not the stored field.
     */
    fun isAppearanceLightStatusBars(): Boolean {
        return WindowInsetsControllerCompat(window, window.decorView).run {
            this.isAppearanceLightStatusBars
        }
    }

    /**
     * 设置全屏
     */
    fun setFullScreen(value: Boolean) {
        isFullScreen = value
        WindowInsetsControllerCompat(window, window.decorView).run {
            if (isFullScreen) {
                // Hidden bars come back only temporarily when the user swipes from an edge.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            } else {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
                show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    /**
     * 是否为全屏
     */
    fun isFullScreen(): Boolean {
        // Checks the current window insets instead of the isFullScreen field, so it reports the
        // bars' actual visibility.
        return !WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
            .isVisible(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Main-thread handler that receives events once register() has subscribed the activity;
     * subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) { }

    override fun attachBaseContext(newBase: Context?) {
        // The activity then resolves its resources through the context that
        // LanguageUtils.getContext returns.
        super.attachBaseContext(LanguageUtils.getContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, content, inset handling, launchers, subscriptions and init() are
        // all skipped, and the launchers stay null.
        if (ActivityUtils.onCreate.invoke(this, savedInstanceState)) {
            return
        }
        // 状态栏透明全屏显示
        enableEdgeToEdge()
        // Runs after enableEdgeToEdge, which sets the status-bar icon appearance itself, so this
        // setting is the one that stays.
        setAppearanceLightStatusBars(true)
        // 设置ActivityContentView
        setContentView(binding.root)
        // WindowInsets 分发监听
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v: View, insets: WindowInsetsCompat ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so content draws under the status bar; e.g. a 24px status bar
            // and a 48px bottom navigation bar give padding (0, 0, 0, 48).
            v.setPadding(inset.left, 0, inset.right, inset.bottom)
            // Returns the insets unconsumed so child views still receive them.
            insets
        }
        // register() runs here because AndroidX rejects registerForActivityResult once the
        // activity is started; init() comes after it so subclasses can launch requests from
        // init().
        register()
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what register() added; the null checks on the launchers cover the early-return
        // path where they were never created.
        unregister()
    }

    /**
     * Each result handler invokes the callback that travelled with the request; a null output or a
     * null callback drops the result silently.
     */
    private fun register() {
        // 添加Activity管理
        ActivityUtils.add(this)
        // 添加事件监听
        EventUtils.register(this)
        // 一般启动监听器
        startActivityLauncher = registerForActivityResult(StartActivityForResult()) { output ->
            output?.callback?.invoke(output.output)
        }
        // 多权限请求监听器
        multiplePermissionsLauncher = registerForActivityResult(RequestMultiplePermissions()) { output ->
            output?.callback?.invoke(output.output)
        }
        // 单权限请求监听器
        permissionLauncher = registerForActivityResult(RequestPermission()) { output ->
            output?.callback?.invoke(output.output)
        }
    }

    private fun unregister() {
        // 销毁事件监听
        EventUtils.unregister(this)
        // 移除Activity管理
        ActivityUtils.remove(this)
        // 销毁监听
        startActivityLauncher?.unregister()
        multiplePermissionsLauncher?.unregister()
        permissionLauncher?.unregister()
    }

    /**
     * Does nothing while startActivityLauncher is null, i.e. before register() or after an early return in
     * onCreate.
     */
    internal fun startActivityForResult(intent: Intent, callback: ((ActivityResult) -> Unit)? = null) {
        startActivityLauncher?.launch(ActivityResultInput(intent, callback))
    }

    /**
     * Like startActivityForResult, this does nothing before register(); a null callback discards
     * the granted flag.
     */
    internal fun requestPermission(permission: String, callback: ((Boolean) -> Unit)? = null) {
        permissionLauncher?.launch(ActivityResultInput(permission, callback))
    }

    internal fun requestPermissions(permissions: Array<String>, callback: ((Map<String, Boolean>) -> Unit)? = null) {
        multiplePermissionsLauncher?.launch(ActivityResultInput(permissions, callback))
    }

}
