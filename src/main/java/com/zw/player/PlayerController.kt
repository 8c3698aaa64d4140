/*
 * Draws the video player's control layer over a video: it inflates one landscape and one portrait
 * copy of every control and shows whichever matches the current screen orientation. Taps on either
 * copy go through a single onClick chain to a PlayerView held only weakly, which setPlayerView
 * sets. Touches on the overlay go through a GestureDetector to the seek, brightness and volume
 * helpers in the companion, and the result is applied when the finger lifts. Rotation is tracked
 * by an icon index, its two-entry history and the activity's requested orientation. Timed hiding
 * runs as coroutines on the activity's lifecycleScope.
 */
package com.zw.player

import com.zw.player.databinding.PlayerControllerBinding
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.adapter
import com.melvitix.tools.utils.BrightnessManager
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils
import com.melvitix.tools.utils.VolumeManager
import com.melvitix.tools.widget.PlayerView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * The class is both the click listener and the lifecycle observer, so one instance handles every
 * control tap and every activity lifecycle callback. The (Context, AttributeSet?) constructor is
 * the one used when the view is inflated from XML.
 */
class PlayerController(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener, DefaultLifecycleObserver {

    /** 播放器界面绑定 */
    val binding = PlayerControllerBinding.inflate(LayoutInflater.from(context), this, true)

    /** Activity */
    private val activity: BaseActivity<*>? by lazy { context as? BaseActivity<*> }

    /** 标题 */
    private var title: String = ""

    /** 播放器监听 */
    private val playerListener = PlayerEventListener(this, 1)

    /** 位置变化监听 */
    private val positionListener = PlayerStateListener(this, 1)

    /** 播放器视图 */
    private var playerViewRef: WeakReference<PlayerView?>? = null

    /** 分享回调 */
    private var onShare: (() -> Unit)? = null

    /** 当前屏幕方向 */
    private var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /** 是否自动适应系统 */
    private var autoRotationSystem: Boolean = false

    /** 旋转记录 */
    private val rotationHistory = arrayListOf<Int>()

    /** 旋转图标 */
    private val rotationIcons = arrayListOf(R.mipmap.icon_player_landscape, R.mipmap.icon_player_portrait, R.mipmap.icon_player_rotation_user)

    /** 旋转角度 */
    var deviceRotation: Int = 0

    /** 自动旋转监听 */
    private val rotationObserver by lazy { RotationObserver(this) }

    /** 是否显示控制 */
    var controlsVisible: Boolean = true

    /** 自动隐藏任务 */
    private var autoHideJob: Job? = null

    /** 亮度控制是否显示 */
    var brightnessShown: Boolean = false

    /** 音量管理 */
    private val volumeManager by lazy { VolumeManager(context) }

    /** 速度适配 */
    private val speedAdapter by lazy { adapter(context) }

    /** 倍数面板显示 */
    var overlayVisible: Boolean = false

    /** 倍数面板显示 */
    private var speedPanelShown: Boolean = false
        set(value) {
            field = value
            // The speed list shows, and takes touches, only while the panel is open.
            binding.layoutLandscape.rvSpeed.visibility = if (value) VISIBLE else GONE
            binding.layoutPortrait.rvSpeed.visibility = if (value) VISIBLE else GONE
        }

    /** 总时长 */
    var duration: Long = 0L

    /** 倍数面板任务 */
    private var speedPanelJob: Job? = null

    /** 快进快退起始位置 */
    var seekBasePosition: Long = 0L

    var pendingRotation = 0

    /** 目标位置 */
    var seekTarget = 0L

    /** 手势滑动距离 */
    var gestureOffset = 0F

    /** 手势检测 */
    private val gestureDetector by lazy { GestureDetector(context, PlayerGestureListener(this)) }

    /** 最大音量 */
    private val maxVolume by lazy { volumeManager.getMaxVolume() }

    var touchEnabled = false

    /** 最近更新时间 */
    var lastUpdateTime = 0L

    /** 初始音量 */
    var savedVolume = 0

    /** 旋转监控 */
    private val orientationEventListener by lazy { OrientationListener(this) }

    /** 屏幕方向 */
    private var requestedOrientation: Int
        get() = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        set(value) {
            // When the context is not a BaseActivity, writes here are dropped and reads always
            // give portrait.
            activity?.requestedOrientation = value
        }

    /** 亮度控制 */
    private val brightnessManager: BrightnessManager? by lazy { activity?.let { BrightnessManager(it) } }

    /** 起始亮度 */
    var startBrightness = 0F

    /** 速度提升 */
    var speedBoosted = false

    /** 当前速度 */
    var playbackSpeed = 1.0f

    /** 窗口尺寸 */
    private var windowSize: WindowSize? = null

    /** 是否自动旋转 */
    private val autoRotation get() = rotationHistory.lastOrNull() == 0

    /**
     * Runs after every property initializer above, so binding is already inflated and both layouts
     * exist.
     */
    init {
        // One listener object serves both progress bars, so dragging either bar reaches the same
        // handler.
        val seekBarListener = SeekBarListener(this)
        val landscape = binding.layoutLandscape
        val portrait = binding.layoutPortrait

        // 监听Activity生命周期
        with(BaseExtension) { this@PlayerController.context.lifecycle }?.addObserver(this)

        // 初始化自动旋转
        autoRotationSystem = Settings.System.getInt(rotationObserver.context.contentResolver, rotationObserver.settingName, 0) == 1

        // 同步屏幕方向
        post { syncOrientationFromActivity() }

        // 处理安全区域
        val statusBarHeight = ViewUtils.getStatusBarHeight(context)
        // The status bar height serves as the side inset of the landscape controls, and also as
        // the top inset of its title bar.
        landscape.clControls.setPadding(statusBarHeight, 0, statusBarHeight, 0)
        landscape.titleBar.setPadding(statusBarHeight, statusBarHeight, statusBarHeight, 0)
        landscape.clBottom.setPadding(statusBarHeight, 0, statusBarHeight, 0)

        // 拦截底部栏点击
        landscape.clBottom.setOnClickListener {}
        // An empty listener makes each bottom bar clickable, so taps on it are consumed there
        // instead of passing to views beneath.
        portrait.clBottom.setOnClickListener {}

        // 自动隐藏
        scheduleAutoHide()

        // 绑定点击事件到播放器控制视图
        listOf(landscape.ivScreenLocked, portrait.ivScreenLocked, landscape.ivBack, portrait.ivBack, landscape.ivShare, portrait.ivShare).forEach { it.setOnClickListener(this) }
        // The same seekBarListener is attached to both bars.
        landscape.sbProgress.setOnSeekBarChangeListener(seekBarListener)
        portrait.sbProgress.setOnSeekBarChangeListener(seekBarListener)
        // All of these share onClick, which tells them apart by comparing view identity.
        listOf(
            landscape.ivPlay, portrait.ivPlay, landscape.ivRewind, portrait.ivRewind, landscape.ivForward, portrait.ivForward,
            landscape.ivVoice, portrait.ivVoice, landscape.ivBrightness, portrait.ivBrightness, landscape.ivSpeed, portrait.ivSpeed,
            binding.clOverlay
        ).forEach { it.setOnClickListener(this) }
        // While the speed list is closed, touches on the overlay are the video's gestures.
        binding.clOverlay.setOnTouchListener { _, event -> speedPanelShown.not() && onTouchEvent(event) }

        // 倍速数据
        val speedList = arrayListOf(context.getString(R.string.auto) to 0F, "3.0x" to 3F, "2.0x" to 2F, "1.5x" to 1.5F, "1.0x" to 1F, "0.75x" to 0.75F, "0.5x" to 0.5F)

        // 设置适配器
        val speedCallback = SpeedSelectCallback(this)
        // The speed items share one callback. The first entry, labelled with R.string.auto,
        // carries the value 0F rather than a real speed.
        speedAdapter.set(speedList.map { SpeedItem(it, speedCallback) })
        landscape.rvSpeed.adapter = speedAdapter
        portrait.rvSpeed.adapter = speedAdapter
        // reverseLayout lays item 0 out at the bottom, so the portrait list reads 0.5x at the top
        // down to the auto entry at the bottom. The landscape list keeps whatever layout manager
        // it already has.
        portrait.rvSpeed.layoutManager = LinearLayoutManager(context).apply { reverseLayout = true }

        // RecyclerView 上下内边距
        val landscapePadding = SizeUtils.getPx(18F).toInt()
        // Padding sizes come from SizeUtils.getPx and are truncated to Int before use.
        landscape.rvSpeed.setPadding(0, landscapePadding, 0, landscapePadding)
        val portraitPadding = SizeUtils.getPx(116F).toInt()
        portrait.rvSpeed.setPadding(0, portraitPadding, 0, portraitPadding)

        // 给倍速面板添加点击事件
        landscape.rvSpeed.setOnClickListener {}
        // Empty listeners make the lists clickable, so taps that land in their padding stay with
        // the list instead of falling through to views beneath.
        portrait.rvSpeed.setOnClickListener {}

        // 初始化默认选中项
        speedAdapter.check(speedList.indexOfFirst { it.second == 1F })

        // 监听音量变化
        updateVolumeIcon(volumeManager.getVolume())
        // The icon is set once from the current level first, and the listener then reports later
        // changes.
        volumeManager.setOnVolumeChanged(PlayerStateListener(this, 0))

        // 设置进度颜色
        binding.pvProgress.colors = intArrayOf(ContextCompat.getColor(context, R.color.c_235E5C6A), ContextCompat.getColor(context, R.color.c_EB5E5C6A))
    }

    /** 配置变更 */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // 更新屏幕方向
        when (newConfig?.orientation) {
            // Both branches pass the activity's requested orientation, not the value in newConfig,
            // so the shown layout follows what was requested. A null configuration or an undefined
            // orientation leaves the layout as it was.
            Configuration.ORIENTATION_LANDSCAPE -> setOrientation(requestedOrientation)
            Configuration.ORIENTATION_PORTRAIT -> setOrientation(requestedOrientation)
        }
    }

    /** 点击事件 */
    override fun onClick(view: View?) {
        // One if/else chain checks each button pair. The mute toggle stores the current level in
        // savedVolume when muting. When unmuting it restores that level, or maxVolume / 2 if none
        // was saved (7 when the maximum is 15), then updates the icon.
        val landscape = binding.layoutLandscape
        val portrait = binding.layoutPortrait

        // 处理关闭按钮点击
        if (view == landscape.ivBack || view == portrait.ivBack) activity?.finish()
        // 处理分享按钮点击
        else if (view == landscape.ivShare || view == portrait.ivShare) onShare?.invoke()
        // 处理播放暂停点击
        else if (view == landscape.ivPlay || view == portrait.ivPlay) getPlayerView()?.let { player ->
            if (player.isPlaying) player.pause()
            else player.play()
            // Each playback action restarts the 3000 ms auto-hide timer, so controls stay up while
            // the user keeps tapping. All three player actions do nothing until setPlayerView has
            // given a live view.
            scheduleAutoHide()
        }
        // 处理快退点击
        else if (view == landscape.ivRewind || view == portrait.ivRewind) getPlayerView()?.let { player ->
            player.seekTo(max(player.currentPosition - 5_000, 0L))
            // The rewind above steps back 5_000 ms and never goes below 0, so from 3_000 it lands
            // on 0.
            scheduleAutoHide()
        }
        // 处理快进点击
        else if (view == landscape.ivForward || view == portrait.ivForward) getPlayerView()?.let { player ->
            player.seekTo(min(player.currentPosition + 5_000, player.duration))
            // Forward is capped at player.duration, so from 58_000 in a 60_000 ms clip it lands on
            // 60_000.
            scheduleAutoHide()
        }
        // 处理屏幕方向点击
        else if (view == landscape.ivScreenLocked || view == portrait.ivScreenLocked) {
            // 用户选择未知
            if (autoRotation) {
                // autoRotation means the last recorded index is 0. A tap here only swaps the icon
                // to index 1 for either landscape and 2 for either portrait. The requested
                // orientation is left unchanged.
                when (orientation) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> applyRotation(1)
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> applyRotation(2)
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> applyRotation(1)
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> applyRotation(2)
                }
            }
            // 自动适应系统
            else if (autoRotationSystem) {
                // 取不在记录中的最大序号
                val rotation = rotationIcons.indices.filter { it !in rotationHistory }.max()
                // 应用旋转
                applyRotation(rotation)
                // 校正屏幕方向
                if (rotation != 0) {
                    // The largest index not in the history above always exists, because the
                    // history holds at most two of the three indices: [1,2] gives 0, [2,0] gives 1
                    // and [0,1] gives 2. For 1 or 2, the reverse variant is kept only when the
                    // sensor currently reports it. A null from the mapping falls back to the plain
                    // orientation.
                    val state = mapRotationToOrientation(deviceRotation)
                    val new = when (rotation) {
                        1 -> if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        else -> if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    applyRequestedOrientation(new)
                }
            }
            // 自由旋转
            else {
                // 获取系统方向
                val state = mapRotationToOrientation(deviceRotation)
                // 切换相反的方向
                when (orientation) {
                    // With free rotation, each tap flips between the landscape and portrait
                    // families. The icon index and the requested orientation change together. The
                    // reverse variant is chosen only when deviceRotation maps to it.
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                        applyRotation(2)
                        applyRequestedOrientation(if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    }

                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                        applyRotation(1)
                        applyRequestedOrientation(if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    }

                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                        applyRotation(2)
                        applyRequestedOrientation(if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    }

                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                        applyRotation(1)
                        applyRequestedOrientation(if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    }
                }
            }
        }
        // 处理音量点击
        else if (view == landscape.ivVoice || view == portrait.ivVoice) {
            // 获取当前音量
            val volume = volumeManager.getVolume()
            // 初始化新的音量：静音时恢复，否则静音
            val new = if (volume == 0) savedVolume.takeIf { it > 0 } ?: (maxVolume / 2)
            else 0.also { savedVolume = volume }
            // 设置新的音量
            volumeManager.setVolume(new)
            // 更新音量
            updateVolumeIcon(new)
        }
        // 处理亮度点击
        else if (view == landscape.ivBrightness || view == portrait.ivBrightness) {
            // The panel opens only while it is closed, and hideControls runs first.
            // ViewPropertyAnimator keeps its listener between animations. Clearing it on the
            // landscape fade-in stops the BrightnessHideListener set by hideBrightnessPanel from
            // firing when this fade ends.
            if (brightnessShown.not()) {
                hideControls()
                if (brightnessShown.not()) {
                    brightnessShown = true
                    landscape.clBrightness.visibility = VISIBLE
                    portrait.clBrightness.visibility = VISIBLE
                    landscape.clBrightness.animate().alpha(1F).setListener(null).start()
                    portrait.clBrightness.animate().alpha(1F).start()
                }
            }
        }
        // 处理倍速点击
        else if (view == landscape.ivSpeed || view == portrait.ivSpeed) {
            // Setting the flag first shows both speed lists through its setter. The controls then
            // hide, the overlay fades in, and a 3000 ms timer is armed to close the panel on its
            // own.
            if (speedPanelShown.not()) {
                speedPanelShown = true
                hideControls()
                showOverlay()
                startSpeedPanelJob()
            }
        }
        // 处理倍数面板
        else if (view == binding.clOverlay) {
            // A tap on the overlay while the panel is open closes it at once, with the same steps
            // the speedPanelJob timer runs.
            if (speedPanelShown) {
                hideOverlay()
                showControls()
                speedPanelShown = false
            }
        }
    }

    /** 暂停 */
    override fun onPause(owner: LifecycleOwner) {
        // 销毁方向监听
        orientationEventListener.disable()
        // 暂停音量
        volumeManager.onPause()
    }

    /** 恢复 */
    override fun onResume(owner: LifecycleOwner) {
        // 更新方向监听
        if (orientationEventListener.canDetectOrientation()) orientationEventListener.enable()
        // 恢复音量
        volumeManager.onResume()
    }

    /** 销毁 */
    override fun onDestroy(owner: LifecycleOwner) {
        // 注销旋转监听
        rotationObserver.context.contentResolver.unregisterContentObserver(rotationObserver)
    }

    /** 创建 */
    override fun onCreate(owner: LifecycleOwner) {
        // 注册监听
        rotationObserver.context.contentResolver.registerContentObserver(rotationObserver.uri, true, rotationObserver)
    }

    /** 结束 */
    override fun onStop(owner: LifecycleOwner) {}

    /** 触摸事件 */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 处理手势
        val handled = event?.let(gestureDetector::onTouchEvent) ?: false

        // 此动作
        when (event?.action) {
            // 提起
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 隐藏 手势进度
                if (binding.clProgress.visibility == VISIBLE) binding.clProgress.visibility = GONE
                // 处理滑动进度
                if (binding.clSeek.visibility == VISIBLE) {
                    // Seeking waits until the finger lifts, and seekTarget is the value
                    // seekByGesture last computed. Dragging therefore only moves the on-screen
                    // time, and the player seeks once.
                    getPlayerView()?.seekTo(seekTarget)
                    binding.clSeek.visibility = GONE
                }
                // 恢复倍速
                if (speedBoosted) {
                    // The rate chosen in playbackSpeed is reapplied and the boost badge is hidden.
                    getPlayerView()?.speed(playbackSpeed)
                    binding.clSpeedUp.visibility = GONE
                }
            }
        }

        // super runs on every event because it sits left of ||. The gesture detector has already
        // seen the event. Returning true on ACTION_DOWN is what lets the view receive the moves
        // and the lift that follow.
        return super.onTouchEvent(event) || handled
    }

    /** 设置分享 */
    fun setOnShare(value: (() -> Unit)?) {
        onShare = value
    }

    /** 设置标题 */
    fun setTitle(value: String) {
        // Posting defers showControls to a later pass of the UI thread's message loop, after the
        // current one finishes.
        this.title = value
        // 显示操作布局
        binding.root.post { showControls() }
    }

    /** 获取标题 */
    fun getTitle() = title

    /** 获取分享 */
    fun getOnShare() = onShare

    /** 设置方向 */
    fun setOrientation(value: Int) {
        // 是否自由旋转
        val freeRotation = !autoRotationSystem && !autoRotation

        // 切换布局
        when (value) {
            // 横屏 展示横屏 隐藏竖屏
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> binding.apply {
                // freeRotation is true only when neither the system setting nor the auto icon governs
                // rotation. In that case the icon follows the layout shown.
                layoutLandscape.clContainer.visibility = VISIBLE
                layoutPortrait.clContainer.visibility = GONE
                // 自由旋转 更新标记
                if (freeRotation) applyRotation(1)
            }
            // 竖屏 隐藏横屏 展示竖屏
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> binding.apply {
                layoutLandscape.clContainer.visibility = GONE
                // Orientation values outside the four handled ones leave both layouts unchanged,
                // but they are still stored in orientation below.
                layoutPortrait.clContainer.visibility = VISIBLE
                // 自由旋转 更新标记
                if (freeRotation) applyRotation(2)
            }
        }

        // 处理完成
        orientation = value
    }

    /** 获取方向 */
    fun getOrientation() = orientation

    /** 设置自动系统旋转 */
    fun setAutoRotationSystem(value: Boolean) {
        // Only the flag is stored here. The icon changes on the next syncOrientationFromActivity
        // or rotation tap.
        autoRotationSystem = value
    }

    /** 获取自动系统旋转 */
    fun getAutoRotationSystem() = autoRotationSystem

    /** 设置播放器视图 */
    fun setPlayerView(value: PlayerView?) {
        // Listeners are removed from the old view before the reference is replaced, so the
        // previous player no longer calls into this controller. The WeakReference does not keep
        // the view alive. Once it is collected, getPlayerView returns null and the player buttons
        // do nothing.
        getPlayerView()?.removeListener(playerListener)
        getPlayerView()?.removeOnCurrentPositionChangedListener(positionListener)
        this.playerViewRef = WeakReference(value)
        getPlayerView()?.addListener(playerListener)
        getPlayerView()?.addOnCurrentPositionChangedListener(positionListener)
    }

    /** 获取播放器视图 */
    fun getPlayerView() = playerViewRef?.get()

    /** 更新旋转图标并记录 */
    private fun setRotation(rotation: Int) {
        // rotation must be 0, 1 or 2, the indices of rotationIcons. Any other value throws
        // IndexOutOfBoundsException.
        val icon = rotationIcons[rotation]
        binding.layoutLandscape.ivScreenLocked.load(icon)
        binding.layoutPortrait.ivScreenLocked.load(icon)
        setRotationHistory(rotation)
    }

    /** 记录旋转，只保留最近两次 */
    private fun setRotationHistory(rotation: Int) {
        // Holds at most two entries. For example, [1,2] followed by adding 0 becomes [2,0].
        if (rotationHistory.size > 1) rotationHistory.removeAt(0)
        rotationHistory.add(rotation)
    }

    /**
     * Runs only while controlsVisible is true, and this method does not change the flag. Only the
     * landscape fade carries ControlsHideListener. Each title bar slides up by its own height and
     * each bottom bar slides down by its own height.
     */
    fun hideControls() {
        if (controlsVisible) {
            val landscape = binding.layoutLandscape
            val portrait = binding.layoutPortrait
            landscape.clControls.animate().alpha(0F).setListener(ControlsHideListener(this)).start()
            portrait.clControls.animate().alpha(0F).start()
            landscape.titleBar.animate().translationY(-landscape.titleBar.height.toFloat()).start()
            portrait.titleBar.animate().translationY(-portrait.titleBar.height.toFloat()).start()
            landscape.clBottom.animate().translationY(landscape.clBottom.height.toFloat()).start()
            portrait.clBottom.animate().translationY(portrait.clBottom.height.toFloat()).start()
        }
    }

    /**
     * Sets the flag and asks the activity to leave full screen. The views are made VISIBLE before
     * fading in, and the landscape listener is cleared so that ControlsHideListener does not fire
     * at the end.
     */
    fun showControls() {
        if (controlsVisible.not()) {
            controlsVisible = true
            activity?.setFullScreen(false)
            val landscape = binding.layoutLandscape
            val portrait = binding.layoutPortrait
            landscape.clControls.visibility = VISIBLE
            portrait.clControls.visibility = VISIBLE
            landscape.clControls.animate().alpha(1F).setListener(null).start()
            portrait.clControls.animate().alpha(1F).start()
            landscape.titleBar.animate().translationY(0F).start()
            portrait.titleBar.animate().translationY(0F).start()
            landscape.clBottom.animate().translationY(0F).start()
            portrait.clBottom.animate().translationY(0F).start()
        }
    }

    fun hideOverlay() {
        // Only the overlay's fade-out carries OverlayHideListener, and only while overlayVisible
        // is true.
        if (overlayVisible) binding.clOverlay.animate().alpha(0F).setListener(OverlayHideListener(this)).start()
    }

    fun updateVolumeIcon(volume: Int) {
        // The level is turned into a fraction and clamped to 0..1. With a maximum of 15, a level
        // of 8 (0.53) gives the high icon, 7 (0.47) gives the low icon and 0 gives mute.
        val percent = (volume.toFloat() / maxVolume).coerceIn(0F, 1F)
        // 按音量选择图标
        val icon = when {
            percent > 0.5F -> R.mipmap.icon_player_volume_high
            percent > 0F -> R.mipmap.icon_player_volume_low
            else -> R.mipmap.icon_player_volume_mute
        }
        // 加载图片
        binding.layoutLandscape.ivVoice.load(icon)
        binding.layoutPortrait.ivVoice.load(icon)
    }

    /**
     * Both panels fade out, and only the landscape animation carries BrightnessHideListener.
     */
    fun hideBrightnessPanel() {
        if (brightnessShown) {
            binding.layoutLandscape.clBrightness.animate().alpha(0f).setListener(BrightnessHideListener(this)).start()
            binding.layoutPortrait.clBrightness.animate().alpha(0f).start()
        }
    }

    /**
     * Cancelling first means each call restarts the full 3000 ms. The job lives in the activity's
     * lifecycleScope, so it ends with the activity. With no BaseActivity, no timer runs and the
     * panel stays open.
     */
    fun startSpeedPanelJob() {
        speedPanelJob?.cancel()
        speedPanelJob = activity?.let {
            it.lifecycleScope.launch {
                delay(3000)
                hideOverlay()
                showControls()
                speedPanelShown = false
            }
        }
    }

    /**
     * Same restart rule: each call pushes hiding back 3000 ms, and nothing is scheduled without a
     * BaseActivity.
     */
    fun scheduleAutoHide() {
        autoHideJob?.cancel()
        autoHideJob = activity?.let {
            it.lifecycleScope.launch {
                delay(3000)
                hideControls()
            }
        }
    }

    /**
     * The overlay becomes VISIBLE before its fade-in. Clearing the listener stops
     * OverlayHideListener from firing when this fade ends.
     */
    fun showOverlay() {
        if (overlayVisible.not()) {
            overlayVisible = true
            binding.clOverlay.visibility = VISIBLE
            binding.clOverlay.animate().alpha(1F).setListener(null).start()
        }
    }

    /**
     * Extensions declared inside the class body can read and write its private members. These
     * functions expose that access to code that holds a PlayerController.
     */
    companion object {

        /** 同步方向 */
        fun PlayerController.syncOrientationFromActivity() {
            // 应用请求的屏幕方向
            setOrientation(this.requestedOrientation)
            // 系统自动旋转
            if (this.autoRotationSystem) applyRotation(0)
        }

        fun PlayerController.isAutoRotationEnabled() = autoRotation

        /**
         * A plain pass-through to the private setRotation, which updates the icon and the history
         * together.
         */
        fun PlayerController.applyRotation(rotation: Int) = setRotation(rotation)

        fun PlayerController.applyRequestedOrientation(orientation: Int) {
            // Writes through the requestedOrientation property, so nothing happens when the
            // context is not a BaseActivity.
            this.requestedOrientation = orientation
        }

        fun PlayerController.brightnessManagerOf() = this.brightnessManager

        fun PlayerController.volumeManagerOf() = this.volumeManager

        fun PlayerController.activityOf() = this.activity

        fun PlayerController.speedAdapterOf() = this.speedAdapter

        /**
         * 把 设备方向 转换为 屏幕方向
         */
        fun mapRotationToOrientation(deviceRotation: Int): Int? {
            // move / 2 is 22 in integer division. So ≥338 or ≤22 gives portrait, 68..112 gives
            // reverse landscape, 158..202 gives reverse portrait and 248..292 gives landscape.
            // Angles in the gaps, such as 45 or 135, give null.
            val move = 45
            // 接近 0 度 返回竖屏
            if (deviceRotation >= 360 - move / 2 || deviceRotation <= move / 2) return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // 判断其余方向
            return when (deviceRotation) {
                in (90 - move / 2..90 + move / 2) -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                in (180 - move / 2..180 + move / 2) -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                in (270 - move / 2..270 + move / 2) -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> null
            }
        }

        /** 横向滑动 滑动进度 */
        fun PlayerController.seekByGesture(offset: Float) {
            // 计算百分比
            val percent = offset / width
            // 总时长
            val totalMs = duration
            // 滑动时间 最大 5 分钟
            val range = if (totalMs < 300_000) totalMs else 300_000
            // 计算目标位置
            val target = (percent * range).toLong() + seekBasePosition
            // 更新目标位置
            seekTarget = max(min(target, totalMs), 0L)
            // 更新 当前位置 和 总时长
            binding.tvPosition.text = formatTime(seekTarget)
            // The seek above scales the offset by the view width over a range of at most 300_000
            // ms. With width 1000, offset 250 and duration 600_000, it adds 75_000 to
            // seekBasePosition, and the result is clamped to 0..duration. A video shorter than
            // five minutes uses its full length as the range.
            binding.tvDuration.text = "/" + formatTime(duration)
        }

        /** 竖向滑动 亮度 */
        fun PlayerController.adjustBrightness(offset: Float) {
            // Half the view height equals a full 0..1 change, and the sign is flipped. With height
            // 800, an offset of -200 adds 0.5 to startBrightness before clamping to 0..1.
            val delta = -offset / (height / 2F)
            val base = delta + startBrightness
            // 范围控制
            val target = base.coerceIn(0F, 1F)
            // 更新图标
            binding.ivProgress.load(
                when {
                    target > 0.5f -> R.mipmap.icon_player_horizontal_high
                    target > 0f -> R.mipmap.icon_player_horizontal_low
                    else -> R.mipmap.icon_player_horizontal_mute
                }
            )
            // 更新进度
            binding.pvProgress.progress = target
            // 应用亮度
            brightnessManager?.setBrightness(target)
        }

        /** 竖向滑动 音量 */
        fun PlayerController.adjustVolume(offset: Float) {
            // Starts from savedVolume as a fraction of the maximum, with the same half-height
            // scale. With a maximum of 15, savedVolume 6 (0.4), height 800 and offset -80, the
            // target is 0.6.
            val delta = -offset / (height / 2F)
            val basePercent = savedVolume.toFloat() / maxVolume
            // 范围控制
            val target = (basePercent + delta).coerceIn(0F, 1F)
            // 更新图标
            binding.ivProgress.load(
                when {
                    target > 0.5f -> R.mipmap.icon_player_volume_high
                    target > 0f -> R.mipmap.icon_player_volume_low
                    else -> R.mipmap.icon_player_volume_mute
                }
            )
            // 更新进度
            binding.pvProgress.progress = target
            // toInt truncates, so a target of 0.59 with a maximum of 15 gives 8, not 9.
            val new = (target * maxVolume).toInt()
            volumeManager.setVolume(new)
            updateVolumeIcon(new)
        }

        /** 处理窗口尺寸 */
        fun PlayerController.onWindowSizeChanged(size: WindowSize) {
            // 自由旋转 并且 窗口尺寸发生变化
            if (autoRotationSystem.not() && windowSize != size) {
                // Acts only when system auto-rotate is off and the size differs from the last one
                // seen. A width ≥ height picks the landscape family and otherwise the portrait
                // family. The reverse variant is used only when the sensor reports it.
                windowSize = size
                val state = mapRotationToOrientation(deviceRotation)
                applyRequestedOrientation(
                    if (size.width >= size.height) if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // 屏幕宽 >= 屏幕高(横屏方向)
                    else if (state == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 屏幕宽 < 屏幕高(竖屏方向)
                )
            }
        }

        /**
         * 长度格式化
         */
        fun formatTime(time: Long): String {
            // Milliseconds are split into hours, minutes and seconds. 3_725_000 gives "1:02:05",
            // and 59_000 gives "00:59". Minutes and seconds are padded to two digits, while hours
            // are unpadded and left out when zero.
            var ss = time / 1000
            var mm = ss / 60
            val hh = mm / 60
            ss %= 60
            mm %= 60
            return (if (hh > 0) "$hh:" else "") + (if (mm > 9) "$mm" else if (mm > 0) "0$mm" else "00") + ":" + (if (ss > 9) "$ss" else if (ss > 0) "0$ss" else "00")
        }
    }
}
