/*
 * Wraps a Media3 ExoPlayer in a player view with the controller hidden and a black background,
 * loading media through one disk cache shared by every instance when it can be opened. Each
 * constructor registers a lifecycle observer that pauses on pause and resumes only what was
 * playing, builds the player, and listens for playing changes. While playing, a coroutine in the
 * lifecycle scope reports the position to registered callbacks every 40 ms and the screen is kept
 * on. Callers load a URL with prepare, drive playback through the thin wrappers, and end with
 * release, the only place the player is released.
 */
package com.melvitix.tools.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.Nullable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.utils.log
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Suppresses the lint error for using Media3 APIs marked unstable, such as SimpleCache and
 * CacheDataSource, without opting in.
 */
@SuppressLint("UnsafeOptInUsageError")
class PlayerView : androidx.media3.ui.PlayerView {

    companion object {
        /**
         * One cache for the whole process, because a SimpleCache holds its folder and a second
         * instance on the same folder cannot be built.
         */
        private var simpleCache: SimpleCache? = null
        fun getCache(context: Context): SimpleCache? {
            // Built on the first call; the immediately invoked lambda stores the result and
            // returns it. If construction throws, null is stored and returned, so the next call
            // tries again and views made meanwhile play without a cache.
            return simpleCache ?: {
                simpleCache =
                    try {
                        SimpleCache(
                            context.cacheDir.resolve("exo_player_cache"),
                            NoOpCacheEvictor(),
                            StandaloneDatabaseProvider(context)
                        )
                    } catch (e: Exception) {
                        null
                    }
                simpleCache
            }()
        }
    }

    /**
     * Loader used directly when there is no cache, and as the upstream source behind the cache
     * otherwise.
     */
    private val defaultDataSourceFactory = DefaultDataSource.Factory(context)
    /**
     * Last item built by prepare; assigning it directly loads nothing.
     */
    var mediaItem: MediaItem? = null
    /**
     * Whether playback was running at the last onViewPause; onViewResume restarts only when this
     * is true.
     */
    private var pausedIsPlaying: Boolean = false

    /**
     * Resolved through BaseExtension on first use. When null, no observer is added and
     * lifecycleScope is null too, so position polling never starts.
     */
    private val lifecycle: Lifecycle? by lazy { with(BaseExtension) { this@PlayerView.context.lifecycle } }
    private val lifecycleScope: LifecycleCoroutineScope? by lazy {
        lifecycle?.run { coroutineScope }
    }

    /**
     * The three constructors run the same setup in the same order, so a change to one has to be
     * made in all three. Property initializers, including the fields declared below the
     * constructors, run before this body, so the callback list and lifecycleObserver already exist
     * here.
     */
    constructor(context: Context) : super(context, null) {
        // If the lifecycle is already resumed, addObserver replays onResume at once. That only
        // reads pausedIsPlaying, still false, so nothing is played before the player is set.
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                onViewPause()
            }

            override fun onResume(owner: LifecycleOwner) {
                onViewResume()
            }
        }.also { lifecycleObserver = it })
        setUseController(false)
        setBackgroundColor(Color.BLACK)
        // With a cache, reads go through CacheDataSource, which serves cached bytes and fetches
        // the rest from defaultDataSourceFactory while writing them to the cache.
        val extractorsFactory = DefaultMediaSourceFactory(context).apply {
            val simpleCache = getCache(context)
            // getCache runs for each view, but after one success every view gets the same
            // instance.
            if (simpleCache==null) {
                setDataSourceFactory(defaultDataSourceFactory)
            } else {
                setDataSourceFactory(CacheDataSource.Factory().apply {
                    setUpstreamDataSourceFactory(defaultDataSourceFactory)
                    setCache(simpleCache)
                })
            }
        }
        // The player is built once, here, and set on the view; getPlayer and every wrapper below
        // depend on it.
        setPlayer(ExoPlayer.Builder(context).apply {
            setMediaSourceFactory(extractorsFactory)
        }.build())
        player.addListener(object : Player.Listener {
            // Of these callbacks, only onIsPlayingChanged and onPlayerError do anything; the rest
            // are empty overrides.
            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

            override fun onDeviceVolumeChanged(deviceVolume: Int, muted: Boolean) {}

            override fun onEvents(player: Player, events: Player.Events) {}

            override fun onIsLoadingChanged(isLoading: Boolean) {}

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Cancelling first keeps at most one polling loop alive across repeated playing
                // changes.
                onPlayerCurrentPositionJob?.cancel(null)
                // The screen stays on exactly while the player reports that it is playing.
                keepScreenOn = if (isPlaying) {
                    // The loop runs on the lifecycle scope, which uses the main thread, and ends
                    // when this job is cancelled or the lifecycle is destroyed. Every 40 ms, about
                    // 25 times a second, each callback gets the player position in milliseconds.
                    onPlayerCurrentPositionJob = lifecycleScope?.launch {
                        while (true) {
                            onCurrentPositionChangedListeners.forEach {
                                it(currentPosition)
                            }
                            delay(40L)
                        }
                    }
                    true
                } else {
                    false
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onMediaItemTransition(@Nullable mediaItem: MediaItem?, reason: Int) {}

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onMetadata(metadata: Metadata) {}

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean, @Player.PlayWhenReadyChangeReason reason: Int
            ) {
            }

            override fun onPlaybackParametersChanged(
                playbackParameters: PlaybackParameters
            ) {
            }

            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {}

            override fun onPlaybackSuppressionReasonChanged(
                @Player.PlaybackSuppressionReason playbackSuppressionReason: Int
            ) {
            }

            override fun onPlayerError(error: PlaybackException) {
                // Errors are only logged; nothing is retried, and callers learn of them only
                // through listeners they add themselves.
                log("error ${error.message}")
            }

            override fun onPlayerErrorChanged(@Nullable error: PlaybackException?) {}

            override fun onPlayerStateChanged(playWhenReady: Boolean, @Player.State playbackState: Int) {}

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onPositionDiscontinuity(
                @Player.DiscontinuityReason reason: Int
            ) {
            }

            override fun onRenderedFirstFrame() {}

            override fun onRepeatModeChanged(repeatMode: Int) {}

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

            override fun onSurfaceSizeChanged(width: Int, height: Int) {}

            override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {}

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

            override fun onTracksChanged(
                tracks: Tracks
            ) {
            }

            override fun onVideoSizeChanged(
                videoSize: VideoSize
            ) {
            }

            override fun onVolumeChanged(volume: Float) {}

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

            override fun onAudioSessionIdChanged(audioSessionId: Int) {}

            override fun onCues(cues: List<Cue>) {}

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

            override fun onCues(cues: CueGroup) {}

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
        })
    }

    /**
     * Same setup as the one-argument constructor, with the attributes passed to the base view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                onViewPause()
            }

            override fun onResume(owner: LifecycleOwner) {
                onViewResume()
            }
        }.also { lifecycleObserver = it })
        setUseController(false)
        setBackgroundColor(Color.BLACK)
        val extractorsFactory = DefaultMediaSourceFactory(context).apply {
            val simpleCache = getCache(context)
            if (simpleCache==null) {
                setDataSourceFactory(defaultDataSourceFactory)
            } else {
                setDataSourceFactory(CacheDataSource.Factory().apply {
                    setUpstreamDataSourceFactory(defaultDataSourceFactory)
                    setCache(simpleCache)
                })
            }
        }
        setPlayer(ExoPlayer.Builder(context).apply {
            setMediaSourceFactory(extractorsFactory)
        }.build())
        player.addListener(object : Player.Listener {
            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

            override fun onDeviceVolumeChanged(deviceVolume: Int, muted: Boolean) {}

            override fun onEvents(player: Player, events: Player.Events) {}

            override fun onIsLoadingChanged(isLoading: Boolean) {}

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                onPlayerCurrentPositionJob?.cancel(null)
                keepScreenOn = if (isPlaying) {
                    onPlayerCurrentPositionJob = lifecycleScope?.launch {
                        while (true) {
                            onCurrentPositionChangedListeners.forEach {
                                it(currentPosition)
                            }
                            delay(40L)
                        }
                    }
                    true
                } else {
                    false
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onMediaItemTransition(@Nullable mediaItem: MediaItem?, reason: Int) {}

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onMetadata(metadata: Metadata) {}

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean, @Player.PlayWhenReadyChangeReason reason: Int
            ) {
            }

            override fun onPlaybackParametersChanged(
                playbackParameters: PlaybackParameters
            ) {
            }

            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {}

            override fun onPlaybackSuppressionReasonChanged(
                @Player.PlaybackSuppressionReason playbackSuppressionReason: Int
            ) {
            }

            override fun onPlayerError(error: PlaybackException) {
                log("error ${error.message}")
            }

            override fun onPlayerErrorChanged(@Nullable error: PlaybackException?) {}

            override fun onPlayerStateChanged(playWhenReady: Boolean, @Player.State playbackState: Int) {}

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onPositionDiscontinuity(
                @Player.DiscontinuityReason reason: Int
            ) {
            }

            override fun onRenderedFirstFrame() {}

            override fun onRepeatModeChanged(repeatMode: Int) {}

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

            override fun onSurfaceSizeChanged(width: Int, height: Int) {}

            override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {}

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

            override fun onTracksChanged(
                tracks: Tracks
            ) {
            }

            override fun onVideoSizeChanged(
                videoSize: VideoSize
            ) {
            }

            override fun onVolumeChanged(volume: Float) {}

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

            override fun onAudioSessionIdChanged(audioSessionId: Int) {}

            override fun onCues(cues: List<Cue>) {}

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

            override fun onCues(cues: CueGroup) {}

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
        })
    }

    /**
     * Same setup again, with attributes and a default style attribute passed to the base view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                onViewPause()
            }

            override fun onResume(owner: LifecycleOwner) {
                onViewResume()
            }
        }.also { lifecycleObserver = it })
        setUseController(false)
        setBackgroundColor(Color.BLACK)
        val extractorsFactory = DefaultMediaSourceFactory(context).apply {
            val simpleCache = getCache(context)
            if (simpleCache==null) {
                setDataSourceFactory(defaultDataSourceFactory)
            } else {
                setDataSourceFactory(CacheDataSource.Factory().apply {
                    setUpstreamDataSourceFactory(defaultDataSourceFactory)
                    setCache(simpleCache)
                })
            }
        }
        setPlayer(ExoPlayer.Builder(context).apply {
            setMediaSourceFactory(extractorsFactory)
        }.build())
        player.addListener(object : Player.Listener {
            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

            override fun onDeviceVolumeChanged(deviceVolume: Int, muted: Boolean) {}

            override fun onEvents(player: Player, events: Player.Events) {}

            override fun onIsLoadingChanged(isLoading: Boolean) {}

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                onPlayerCurrentPositionJob?.cancel(null)
                keepScreenOn = if (isPlaying) {
                    onPlayerCurrentPositionJob = lifecycleScope?.launch {
                        while (true) {
                            onCurrentPositionChangedListeners.forEach {
                                it(currentPosition)
                            }
                            delay(40L)
                        }
                    }
                    true
                } else {
                    false
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onMediaItemTransition(@Nullable mediaItem: MediaItem?, reason: Int) {}

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onMetadata(metadata: Metadata) {}

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean, @Player.PlayWhenReadyChangeReason reason: Int
            ) {
            }

            override fun onPlaybackParametersChanged(
                playbackParameters: PlaybackParameters
            ) {
            }

            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {}

            override fun onPlaybackSuppressionReasonChanged(
                @Player.PlaybackSuppressionReason playbackSuppressionReason: Int
            ) {
            }

            override fun onPlayerError(error: PlaybackException) {
                log("error ${error.message}")
            }

            override fun onPlayerErrorChanged(@Nullable error: PlaybackException?) {}

            override fun onPlayerStateChanged(playWhenReady: Boolean, @Player.State playbackState: Int) {}

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

            override fun onPositionDiscontinuity(
                @Player.DiscontinuityReason reason: Int
            ) {
            }

            override fun onRenderedFirstFrame() {}

            override fun onRepeatModeChanged(repeatMode: Int) {}

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

            override fun onSurfaceSizeChanged(width: Int, height: Int) {}

            override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {}

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

            override fun onTracksChanged(
                tracks: Tracks
            ) {
            }

            override fun onVideoSizeChanged(
                videoSize: VideoSize
            ) {
            }

            override fun onVolumeChanged(volume: Float) {}

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

            override fun onAudioSessionIdChanged(audioSessionId: Int) {}

            override fun onCues(cues: List<Cue>) {}

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

            override fun onCues(cues: CueGroup) {}

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
        })
    }

    /**
     * Narrowed to non-null. Each constructor sets a player, so this returns it; the !! throws if
     * the base view ever holds none. After release it still returns the released player.
     */
    override fun getPlayer(): Player {
        return super.getPlayer()!!
    }


    /**
     * Position callbacks, called in the order they were added. Adding the same lambda twice makes
     * it run twice per tick, and removing it takes out one occurrence.
     */
    private val onCurrentPositionChangedListeners = mutableListOf<(Long) -> Unit>()

    /**
     * The running polling loop, or null when none has been started.
     */
    private var onPlayerCurrentPositionJob: Job? = null

    /**
     * The pause/resume observer the constructor added to the lifecycle; release() removes it.
     */
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    /**
     * Registers straight on the player, so these listeners get every Player event, unlike the
     * position callbacks.
     */
    fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    fun addOnCurrentPositionChangedListener(listener: (Long) -> Unit) {
        onCurrentPositionChangedListeners.add(listener)
    }

    /**
     * These getters read the player on each access. Positions and duration are in milliseconds,
     * and duration is C.TIME_UNSET while unknown.
     */
    val bufferedPosition: Long get() = player.bufferedPosition

    val currentPosition: Long get() = player.currentPosition

    val duration: Long get() = player.duration

    val isLoading: Boolean get() = player.isLoading

    /**
     * True only while actually advancing, not while buffering with playWhenReady set.
     */
    val isPlaying: Boolean get() = player.isPlaying

    fun onViewPause() {
        // Example: playing when the activity pauses stores true, so the next resume plays again.
        // If the user paused earlier, false is stored and the view stays paused.
        pausedIsPlaying = isPlaying
        pause()
    }

    fun onViewResume() {
        // A resume before any pause finds false and plays nothing.
        if (pausedIsPlaying) {
            play()
        }
    }

    fun pause() {
        player.pause()
    }

    fun play() {
        player.play()
    }

    /**
     * Loads the URL as the only item and prepares it. Playback does not start until play or
     * setPlayWhenReady(true) is called.
     */
    fun prepare(url: String) {
        // mediaItem is assigned before the player calls, so it can hold the new item even when
        // they throw. Any exception is printed and then swallowed.
        try {
            mediaItem = MediaItem.Builder().apply {
                setUri(Uri.parse(url))
            }.build()
            // setMediaItem replaces any earlier items and starts from the beginning.
            player.setMediaItem(mediaItem!!)
            player.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The player is created only in the constructor, so after release this view has no player it
     * can play with. The release sends no playing change, so the polling loop and keepScreenOn
     * are ended here, and the lifecycle no longer holds this view.
     */
    fun release() {
        onPlayerCurrentPositionJob?.cancel(null)
        keepScreenOn = false
        // With a null lifecycle, no observer was added and lifecycleObserver stays null, so
        // nothing is removed.
        lifecycleObserver?.let { lifecycle?.removeObserver(it) }
        player.release()
    }

    fun removeListener(listener: Player.Listener) {
        player.removeListener(listener)
    }

    /**
     * Removal matches by equality, so pass the same lambda instance that was added; a new lambda
     * with the same body is not found.
     */
    fun removeOnCurrentPositionChangedListener(listener: (Long) -> Unit) {
        onCurrentPositionChangedListeners.remove(listener)
    }

    /**
     * Seeks within the current item, in milliseconds.
     */
    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    /**
     * With playWhenReady true, the player plays as soon as it is ready; play and pause set this
     * same flag.
     */
    fun getPlayWhenReady(): Boolean { return player.playWhenReady }

    fun setPlayWhenReady(value: Boolean) { player.playWhenReady = value }

    /**
     * Takes the Player.REPEAT_MODE_OFF, REPEAT_MODE_ONE and REPEAT_MODE_ALL values.
     */
    var repeatMode: Int
        get() = player.repeatMode
        set(value) {
            player.repeatMode = value
        }

    // 播放速度
    fun speed(speed: Float) {
        // withSpeed keeps the current pitch; for example, 1.5f plays at one and a half times
        // normal speed.
        val playbackParameters = player.playbackParameters.withSpeed(speed)
        player.setPlaybackParameters(playbackParameters)
    }

    /**
     * Stops playback and frees loaded media but, unlike release, leaves a player that prepare can
     * load again.
     */
    fun stop() {
        player.stop()
    }


}
