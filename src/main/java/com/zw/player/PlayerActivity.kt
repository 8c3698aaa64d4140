/*
 * Plays one stored video and returns how far it got. start turns a MediaEntity into a PlayItem and
 * opens this screen through BaseActivity's result callback. The screen reads that PlayItem from
 * its intent, wires the controller to the player view, starts at the saved position and fires a
 * play report. On finishing it puts a CallbackPlayItem into its result, which the callback in
 * start passes to SavePlayProgress together with the original PlayItem.
 */
package com.zw.player

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.filter.ReportPlayVideoStats
import app.filter.SavePlayProgress
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.utils.FileUtils
import java.io.File
import com.video.mediacore.db.model.MediaEntity
import com.zw.dl.databinding.ActivityPlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The player screen: plays a PlayItem from its saved position, reports the play, and on leaving
 * hands the position and duration back (CallbackPlayItem), which the opener saves on the media
 * row (SavePlayProgress).
 */
class PlayerActivity : BaseActivity<ActivityPlayerBinding>() {
    override val inflate: (LayoutInflater) -> ActivityPlayerBinding = ActivityPlayerBinding::inflate

    /**
     * Throws if the intent lacks PLAY_ITEM, so the screen must be opened through start or with
     * that extra set. The read is deferred until init first touches it.
     */
    @Suppress("DEPRECATION")
    val playItem: PlayItem by lazy { intent.getParcelableExtra<PlayItem>(PLAY_ITEM)!! }

    override fun init() {
        val player = binding.playerView
        binding.playerController.setPlayerView(player)
        binding.playerController.setTitle(playItem.title)
        binding.playerController.setOnShare {
            val uri = with(FileUtils) { File(playItem.url).toUri(this@PlayerActivity) }
            val send = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), playItem.title))
        }
        // Loads the media, moves to the saved position (e.g. 90000 ms resumes at 1:30) and asks to
        // play once ready.
        player.prepare(playItem.url)
        player.seekTo(playItem.position)
        player.setPlayWhenReady(true)
        // The play report runs on the IO dispatcher in the activity's lifecycle scope, so it is
        // cancelled if the activity is destroyed first.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = ReportPlayVideoStats(playItem.url, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The result is set only once the player knows the duration. */
    override fun finish() {
        val player = binding.playerView
        // With duration 0 no result is set, so the opener gets RESULT_CANCELED with no data and
        // saves nothing. For example, closing before the media loads keeps the old playTime.
        if (player.duration > 0) setResult(RESULT_OK, Intent().putExtra(CALLBACK_ITEM, CallbackPlayItem(player.currentPosition, player.duration)))
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here, so it is still alive during finish, whose result reads
        // its position and duration.
        binding.playerView.release()
    }

    override fun onClick(v: View?) {}

    companion object {
        const val PLAY_ITEM = "play_item"
        const val CALLBACK_ITEM = "callback_item"

        /** Opens the player on a stored video and saves its play progress when it closes. */
        fun start(activity: Activity, entity: MediaEntity) {
            // The entity's storage path, title and stored playTime become the PlayItem. The same
            // item is passed again to SavePlayProgress alongside the returned progress.
            val item = PlayItem(entity.storageLocationPath, entity.title, entity.playTime)
            // The activity given to start must be a BaseActivity for the cast below to succeed.
            val intent = Intent(activity, PlayerActivity::class.java).putExtra(PLAY_ITEM, item)
            (activity as BaseActivity<*>).startActivityForResult(intent) { result ->
                @Suppress("DEPRECATION")
                val back = result.data?.getParcelableExtra<CallbackPlayItem>(CALLBACK_ITEM)
                // The save runs in a new IO scope tied to neither activity, so it is not cancelled
                // when the opener is destroyed.
                @Suppress("UNCHECKED_CAST")
                if (back != null) CoroutineScope(Dispatchers.IO).launch(block = SavePlayProgress(item, back, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
