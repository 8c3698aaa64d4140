package com.melvitix.tools.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat

/**
 * Music stream volume
 */
class VolumeManager(private val context: Context) {

    private val audioManager: AudioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    private var onVolumeChanged: ((Int) -> Unit)? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onVolumeChanged?.invoke(getVolume())
        }
    }

    /**
     * get music volume. [0-getMaxVolume()]
     */
    fun getVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * set music volume. [0-getMaxVolume()]
     */
    fun setVolume(value: Int) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0)
    }

    fun getMaxVolume(): Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /**
     * The listener gets the music volume while registered, between onResume and onPause.
     */
    fun setOnVolumeChanged(listener: (Int) -> Unit) {
        onVolumeChanged = listener
    }

    fun onResume() {
        // The hidden system broadcast sent on every stream volume change, hardware keys included.
        ContextCompat.registerReceiver(context, receiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"), ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Must follow onResume; unregistering a receiver that is not registered throws.
     */
    fun onPause() {
        context.unregisterReceiver(receiver)
    }
}
