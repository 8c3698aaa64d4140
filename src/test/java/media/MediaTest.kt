/*
 * Checks the media tab against downloads stored through the same InsertMediaCoroutine the
 * downloader uses. A stored file appears in the list. Deleting it in edit mode removes the row,
 * the file and its database entry. A play position sent back by the player is saved and, capped at
 * the duration, offered on the next open. Each step waits for background work with waitFor, so the
 * list is read only after it has caught up.
 */
package media

import com.zw.dl.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import app.filter.InsertMediaCoroutine
import app.filter.MediaRepository
import com.video.mediacore.db.model.MediaWrapper
import com.zw.dl.MainActivity
import com.zw.player.CallbackPlayItem
import com.zw.player.PlayItem
import com.zw.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Stores a finished download the way the downloader does, through InsertMediaCoroutine. */
fun finishDownload(title: String): File {
    // Writes a 1 KB file named after [title] into the app's files folder, so each title maps to
    // exactly one path.
    val file = File(RuntimeEnvironment.getApplication().filesDir, "$title.mp4").apply { writeBytes(ByteArray(1024)) }
    // The insert's callback sets this on an IO thread, and the waitFor below polls it on the test
    // thread.
    var stored = false
    @Suppress("UNCHECKED_CAST")
    CoroutineScope(Dispatchers.IO).launch(block = InsertMediaCoroutine(MediaWrapper(title = title, sourceLink = "https://video.example/$title", file = file), { stored = true }, null) as suspend CoroutineScope.() -> Unit)
    // Returns only after the insert's callback has run; otherwise waitFor fails after a minute.
    waitFor { stored }
    return file
}

/** The titles on screen: none while the empty state shows. */
fun MediaFragment.titles() = if (binding.list.visibility == View.VISIBLE) adapter.data.map { it.entity.title } else emptyList()

/**
 * Builds a new main screen and switches it to the media tab. The looper is idled so the tab's
 * fragment is attached before the pair is returned.
 */
fun mediaTab(): Pair<MainActivity, MediaFragment> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.binding.tabMedia.performClick()
    ShadowLooper.idleMainLooper()
    return main to main.mediaFragment
}

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    @Test
    fun finishedDownloadShowsInTheMediaList() {
        // Here the tab opens first and the download is stored afterwards, so the row has to arrive
        // as an update to a list that is already showing.
        val (_, media) = mediaTab()
        finishDownload("first")
        waitFor { "first" in media.titles() }
        assertEquals(View.GONE, media.binding.empty.visibility)
    }

    @Test
    fun deletingAVideoRemovesItsRowAndFile() {
        // Unlike the first test, this file is stored before the tab opens.
        val file = finishDownload("gone")
        val (_, media) = mediaTab()
        waitFor { "gone" in media.titles() }
        // Turns on edit mode, then selects the row at the index of "gone" in the titles as they
        // are shown.
        media.viewModel.startEditing()
        media.viewModel.toggle(media.titles().indexOf("gone"))
        media.binding.delete.performClick()
        waitFor { "gone" !in media.titles() }
        assertFalse(file.exists())
        // Looks up the file's absolute path on an IO thread. Once the file is deleted, the
        // database must have no entry for it.
        assertNull(runBlocking { withContext(Dispatchers.IO) { MediaRepository.findEntity(file.absolutePath) } })
        assertEquals(View.GONE, media.binding.editBar.visibility)
    }

    @Test
    fun savedPlayPositionIsUsedOnReopening() {
        val file = finishDownload("played")
        val (main, media) = mediaTab()
        waitFor { "played" in media.titles() }
        val row = media.titles().indexOf("played")
        media.binding.list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The click opens the player. A video that has never been played starts at position 0.
        val open = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, open.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(0L, open.getParcelableExtra<PlayItem>(PlayerActivity.PLAY_ITEM)!!.position)
        // Sends back 70,000 ms and 60,000 ms. The wait below shows that 60,000 lands as the stored
        // totalTime, and the reopened position is 60,000, the smaller of the two values.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, Intent().putExtra(PlayerActivity.CALLBACK_ITEM, CallbackPlayItem(70_000, 60_000)))
        waitFor { media.adapter.data.any { it.entity.title == "played" && it.entity.totalTime == 60_000L } }
        // The position is clamped to the duration.
        media.binding.list.findViewHolderForAdapterPosition(media.titles().indexOf("played"))!!.itemView.performClick()
        @Suppress("DEPRECATION")
        assertEquals(60_000L, shadowOf(main).nextStartedActivity.getParcelableExtra<PlayItem>(PlayerActivity.PLAY_ITEM)!!.position)
        // Playing the video and saving its position leave the file in place.
        assertTrue(file.exists())
    }
}
