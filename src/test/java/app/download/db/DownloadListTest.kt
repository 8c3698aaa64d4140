/*
 * Robolectric tests of the download tab's list, run against a local FileServer that serves a
 * 150,000-byte body. Each test builds MainActivity, opens the download tab and reads rows from the
 * list fragment's adapter, while stored reads a task back from the database. waitFor polls until
 * its condition holds. A task either goes through add, after which it runs, or is inserted with
 * status 2, the failed state, straight into the DAO. Status 3 marks a finished task, and the row
 * of a finished task leaves the list.
 */
package app.download.db

import com.zw.dl.tap
import com.zw.dl.startMain
import com.zw.dl.waitFor
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.ChoiceDialogFragment
import app.ui.binding2.DownloadItemBinding
import app.webview.tab.TabFragment
import com.zw.dl.FileServer
import com.zw.dl.MainActivity
import downloads.add
import downloads.stored
import downloads.task
import com.zw.downloader.DownloadTask
import download.DownloadFinishedDialog
import downloads.DownloadManager
import downloads.AriaTaskListener
import com.arialyy.aria.core.Aria
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadListTest {
    /**
     * Byte i is i mod 251, so bytes vary along the file and a chunk written at the wrong offset
     * changes the comparison.
     */
    private val body = ByteArray(150_000) { (it % 251).toByte() }
    /**
     * Mutable and held by the server, so the retry test can add a path after its first request
     * failed and have it served from then on.
     */
    private val files = mutableMapOf("/v.mp4" to ("video/mp4" to body))
    private val server = FileServer(files)

    /**
     * Closes the server after each test.
     */
    @After
    fun stop() = server.close()

    // As the result list makes a task of yt-dlp's result for a page of one file (yt-dlp names its format "mp4").
    private fun task(path: String, status: Int = 0) = task(server.base + path, server.base + path, DownloadTask.DOWNLOAD_TYPE_YT_DLP, status, "mp4")

    // The main screen on its download tab; its list fragment.
    private fun openList(): DownloadListFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking tabDownload and idling the looper shows the download tab before its list
        // fragment is read.
        main.binding.tabDownload.performClick()
        ShadowLooper.idleMainLooper()
        return main.downloadFragment.listFragment
    }

    /**
     * Row ids in adapter order, so first() is the top row.
     */
    private fun rowIds(list: DownloadListFragment) = list.listAdapter().items.map { (it.data as DownloadTask).id }

    private fun rowStatus(list: DownloadListFragment, id: Long) = list.listAdapter().items.map { it.data as DownloadTask }.find { it.id == id }?.status

    /**
     * Measures at 1080 wide and up to 1920 tall and lays the view out, so getChildAt returns bound
     * rows without waiting for a frame.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView = rv.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun aTaskForALocalFileRunsToFinishedAndLeavesTheList() {
        val list = openList()
        val task = task("/v.mp4")
        add(task)
        waitFor { task.id in rowIds(list) }
        waitFor { stored(task.id)?.status == 3 }
        // The file must hold every byte the server sent, and progress must be 1f.
        assertEquals(body.size.toLong(), File(task.filePath!!).length())
        assertEquals(1f, stored(task.id)!!.progress)
        // The size as yt-dlp's last progress line gives it ("100% of 146.48KiB").
        assertEquals(body.size.toDouble(), stored(task.id)!!.fileLength.toDouble(), 1024.0)
        waitFor { task.id !in rowIds(list) }
        // Finishing opens a DownloadFinishedDialog among the list fragment's child fragments.
        assertTrue(list.childFragmentManager.fragments.any { it is DownloadFinishedDialog })
        // MediaRepository's lookup runs on IO and is polled until the finished file's entity
        // appears.
        waitFor { runBlocking(Dispatchers.IO) { app.filter.MediaRepository.findEntity(task.filePath!!) } != null }
    }

    @Test
    fun aTaskWhoseUrlFailsEndsFailed() {
        val list = openList()
        // /missing.mp4 is not in files, so this task fails.
        val task = task("/missing.mp4")
        add(task)
        waitFor { stored(task.id)?.status == 2 }
        waitFor { rowStatus(list, task.id) == 2 }
        // A failed task leaves no file behind.
        assertFalse(File(task.filePath!!).exists())
        val row = laidOut(list.binding.rvList).getChildAt(0)
        assertEquals("Failed", DownloadItemBinding.bind(row).statusText.text.toString())
    }

    @Test
    fun aTapOnAFailedRowDownloadsItAgainAndLaterPicksStillDownload() {
        // The device has room for the files (Aria checks the free space).
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 100_000, 100_000, 100_000)
        val list = openList()
        // Builds tasks of the Aria type, unlike task, which uses the yt-dlp type.
        val aria = { path: String -> task(server.base + path, server.base + path, DownloadTask.DOWNLOAD_TYPE_ARIA) }
        val failed = aria("/late.mp4")
        // /late.mp4 is not served yet, so this first try fails.
        add(failed)
        waitFor { rowStatus(list, failed.id) == 2 }
        // The file answers now; a finger on the Failed row downloads it again.
        files["/late.mp4"] = "video/mp4" to body
        ShadowLooper.idleMainLooper()
        // The row is found by its adapter position; tapping its root layout starts the failed
        // download again.
        tap(DownloadItemBinding.bind(list.binding.rvList.findViewHolderForAdapterPosition(rowIds(list).indexOf(failed.id))!!.itemView).rootLayout)
        waitFor { stored(failed.id)?.status == 3 }
        // The retried file must match the body byte for byte.
        assertArrayEquals(body, File(failed.filePath!!).readBytes())
        waitFor { failed.id !in rowIds(list) }
        // A new Aria task after the retry must still run to finished.
        val later = aria("/v.mp4")
        add(later)
        waitFor { stored(later.id)?.status == 3 }
    }

    @Test
    fun deleteFromTheRowMenuRemovesTheRowAndTheTask() {
        // Free space is registered because this test also runs an Aria task.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 100_000, 100_000, 100_000)
        val kept = task("/a.mp4", status = 2)
        // Inserted already failed, so it never runs and stays as a second row beside gone.
        runBlocking(Dispatchers.IO) { DownloadManager.downloadTaskDao().insert(kept) }
        val list = openList()
        // An Aria task that failed: deleting its row also drops Aria's record of it.
        val gone = task(server.base + "/b.mp4", server.base + "/b.mp4", DownloadTask.DOWNLOAD_TYPE_ARIA)
        add(gone)
        waitFor { rowStatus(list, gone.id) == 2 && rowStatus(list, kept.id) == 2 }
        val position = rowIds(list).indexOf(gone.id)
        // The more button opens a popup whose content FrameLayout holds the menu RecyclerView as
        // its first child.
        DownloadItemBinding.bind(laidOut(list.binding.rvList).getChildAt(position)).moreView.performClick()
        val menu = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as FrameLayout).getChildAt(0) as RecyclerView
        // Menu item 1 is delete, which asks for confirmation through a ChoiceDialogFragment.
        laidOut(menu).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = list.childFragmentManager.fragments.filterIsInstance<ChoiceDialogFragment>().single()
        confirm.binding.confirm.performClick()
        waitFor { stored(gone.id) == null }
        // Of the two rows, only kept remains, and its task is still stored.
        assertEquals(listOf(kept.id), rowIds(list).filter { it == kept.id || it == gone.id })
        assertTrue(stored(kept.id) != null)
        // Aria lists its entities by URL; none left for this URL may carry gone's id in str.
        waitFor("Aria's record gone") { Aria.download(AriaTaskListener).getDownloadEntity(gone.url!!).orEmpty().none { it.str == gone.id.toString() } }
    }

    @Test
    fun openWebPageFromTheRowMenuLoadsThePageInTheBrowserAtOnce() {
        val task = task("/page.html", status = 2)
        runBlocking(Dispatchers.IO) { DownloadManager.downloadTaskDao().insert(task) }
        // The controller is kept so that the test can pause, stop and destroy the activity at the
        // end.
        val activity = startMain()
        activity.get().binding.tabDownload.performClick()
        ShadowLooper.idleMainLooper()
        val list = activity.get().downloadFragment.listFragment
        waitFor { task.id in rowIds(list) }
        DownloadItemBinding.bind(laidOut(list.binding.rvList).getChildAt(rowIds(list).indexOf(task.id))).moreView.performClick()
        val menu = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as FrameLayout).getChildAt(0) as RecyclerView
        // Menu item 0 opens the task's web page.
        laidOut(menu).getChildAt(0).performClick()
        val main = activity.get()
        val model = main.browserFragment.viewModel
        // A new tab loads its URL 50 ms after it is shown.
        waitFor("the page") { model.currentPage is TabFragment && model.browserFragment.mTabPageManager.adapter?.getCurrentUrl() == task.webpageUrl }
        // The browser fragment must be shown, not only loaded behind the download tab.
        assertFalse(main.browserFragment.isHidden)
        activity.pause().stop().destroy()
    }

    @Test
    fun batchDeleteRemovesTheCheckedOnes() {
        val tasks = listOf(task("/c.mp4", status = 2), task("/d.mp4", status = 2))
        runBlocking(Dispatchers.IO) { tasks.forEach { DownloadManager.downloadTaskDao().insert(it) } }
        val list = openList()
        waitFor { rowIds(list).containsAll(tasks.map { it.id }) }
        // Edit mode, then check all: the checked count must equal the item count.
        list.binding.btnEdit.performClick()
        list.binding.btnCheckAll.performClick()
        assertEquals(list.listAdapter().itemCount, list.listAdapter().getCheckedCount())
        // The rows leave the list at once, while their database records go later and are polled.
        list.binding.btnDelete.performClick()
        assertTrue(rowIds(list).isEmpty())
        waitFor { tasks.all { stored(it.id) == null } }
    }

    // A checked row stays checked when a new download arrives above it: a second tap on it unchecks it.
    @Test
    fun aCheckedRowKeepsItsCheckWhenATaskArrivesAbove() {
        val checked = task("/e.mp4", status = 2)
        runBlocking(Dispatchers.IO) { DownloadManager.downloadTaskDao().insert(checked) }
        val list = openList()
        waitFor { checked.id in rowIds(list) }
        list.binding.btnEdit.performClick()
        // The list lays out its rows at the next frame.
        val row = { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); DownloadItemBinding.bind(list.binding.rvList.findViewHolderForAdapterPosition(rowIds(list).indexOf(checked.id))!!.itemView).rootLayout }
        // In edit mode a tap toggles the row's check.
        tap(row())
        assertEquals(1, list.listAdapter().getCheckedCount())
        val above = task("/missing.mp4")
        // A new task added through add becomes the top row and pushes the checked row down by one.
        add(above)
        waitFor { rowIds(list).first() == above.id }
        // row() finds the checked row again by its id, so the tap lands on it at its new position.
        tap(row())
        assertEquals(0, list.listAdapter().getCheckedCount())
        // With nothing checked, the delete button is disabled.
        assertFalse(list.binding.btnDelete.isEnabled)
    }
}
