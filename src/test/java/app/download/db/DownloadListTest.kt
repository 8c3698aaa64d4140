package app.download.db

import com.zw.dl.waitFor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.ChoiceDialogFragment
import app.ui.binding2.DownloadItemBinding
import app.webview.tab.TabFragment
import browser.WebviewTableStore
import com.sun.net.httpserver.HttpServer
import com.zw.dl.MainActivity
import com.zw.downloader.DownloadTask
import download.DownloadFinishedDialog
import downloads.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import java.net.InetSocketAddress
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class DownloadListTest {
    private lateinit var server: HttpServer
    private val body = ByteArray(150_000) { (it % 251).toByte() }
    private val dir get() = RuntimeEnvironment.getApplication().filesDir

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v.mp4") { ex ->
            ex.responseHeaders.add("Content-Type", "video/mp4")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        DownloadManager.applyOnlyWifi(false)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun task(path: String, status: Int = 0) = DownloadTask(
        System.nanoTime(), url(path), File(dir, "${System.nanoTime()}.mp4").path, 0, null, 5000, "video $path",
        ext = "mp4", width = 1280, height = 720, status = status, createTime = System.currentTimeMillis(),
        updateTime = 0, formatId = "mp4",
    )

    // The main screen on its download tab; its list fragment.
    private fun openList(): DownloadListFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabDownload.performClick()
        ShadowLooper.idleMainLooper()
        return main.downloadFragment.listFragment
    }

    private fun stored(id: Long) = runBlocking(Dispatchers.IO) {
        (0..3).flatMap { DownloadManager.downloadTaskDao().findTasksByStatus(it) }.find { it.id == id }
    }

    private fun add(task: DownloadTask) = CoroutineScope(Dispatchers.IO).launch { DownloadManager.insertTask(task) }

    private fun rowIds(list: DownloadListFragment) = list.listAdapter().items.map { (it.data as DownloadTask).id }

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
        assertEquals(body.size.toLong(), File(task.filePath!!).length())
        assertEquals(1f, stored(task.id)!!.progress)
        waitFor { task.id !in rowIds(list) }
        assertTrue(list.childFragmentManager.fragments.any { it is DownloadFinishedDialog })
        waitFor { runBlocking(Dispatchers.IO) { app.filter.MediaRepository.findEntity(task.filePath!!) } != null }
    }

    @Test
    fun aTaskWhoseUrlFailsEndsFailed() {
        val list = openList()
        val task = task("/missing.mp4")
        add(task)
        waitFor { stored(task.id)?.status == 2 }
        waitFor { (list.listAdapter().items.find { (it.data as DownloadTask).id == task.id }?.data as DownloadTask?)?.status == 2 }
        assertFalse(File(task.filePath!!).exists())
        val row = laidOut(list.binding.rvList).getChildAt(0)
        assertEquals("Failed", DownloadItemBinding.bind(row).statusText.text.toString())
    }

    @Test
    fun aProgressLineIsParsedIntoProgressSizeSpeedAndTimeLeft() {
        val regex = Regex("\\[download\\]\\s+(\\d+(?:\\.\\d+)?)%\\s+of\\s+~?\\s*([\\d\\.]+)([a-zA-Z]+)?(?:\\s+at\\s+(\\d+(?:\\.\\d+)?)([a-zA-Z]+?)/s\\s+ETA\\s+((?:\\d{1,2}:\\d{2}(?::\\d{2})?)|Unknown))?")
        val progress = Ref.FloatRef()
        val length = Ref.LongRef()
        val speed = Ref.ObjectRef<String>()
        val time = Ref.ObjectRef<String>()
        val line = "[download]  42.5% of   1.50MiB at    2.00MiB/s ETA 00:05"
        runBlocking { ProgressParser(regex, line, progress, 1024L, 1048576L, 1073741824L, 1099511627776L, length, speed, time).invoke(this) }
        assertEquals(0.425f, progress.element, 1e-6f)
        assertEquals(1572864L, length.element)
        assertEquals("2.00MB/s", speed.element)
        assertEquals("00:05", time.element)
    }

    @Test
    fun deleteFromTheRowMenuRemovesTheRowAndTheTask() {
        val kept = task("/a.mp4", status = 2)
        val gone = task("/b.mp4", status = 2)
        runBlocking(Dispatchers.IO) { DownloadManager.downloadTaskDao().insert(kept); DownloadManager.downloadTaskDao().insert(gone) }
        val list = openList()
        waitFor { rowIds(list).containsAll(listOf(kept.id, gone.id)) }
        val position = rowIds(list).indexOf(gone.id)
        DownloadItemBinding.bind(laidOut(list.binding.rvList).getChildAt(position)).moreView.performClick()
        val menu = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as FrameLayout).getChildAt(0) as RecyclerView
        laidOut(menu).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = list.childFragmentManager.fragments.filterIsInstance<ChoiceDialogFragment>().single()
        confirm.binding.confirm.performClick()
        waitFor { stored(gone.id) == null }
        assertEquals(listOf(kept.id), rowIds(list).filter { it == kept.id || it == gone.id })
        assertTrue(stored(kept.id) != null)
    }

    @Test
    fun openWebPageFromTheRowMenuLoadsThePageInTheBrowserAtOnce() {
        val task = task("/page.html", status = 2)
        val tabs = WebviewTableStore.allTables
        runBlocking(Dispatchers.IO) { DownloadManager.downloadTaskDao().insert(task) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity.get().binding.tabDownload.performClick()
        ShadowLooper.idleMainLooper()
        val list = activity.get().downloadFragment.listFragment
        waitFor { task.id in rowIds(list) }
        DownloadItemBinding.bind(laidOut(list.binding.rvList).getChildAt(rowIds(list).indexOf(task.id))).moreView.performClick()
        val menu = (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as FrameLayout).getChildAt(0) as RecyclerView
        laidOut(menu).getChildAt(0).performClick()
        val main = activity.get()
        val model = main.browserFragment.viewModel
        // A new tab loads its URL 50 ms after it is shown.
        waitFor("the page") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); model.currentPage is TabFragment && model.browserFragment.mTabPageMar.adapter?.getCurrentUrl() == task.webpageUrl }
        assertFalse(main.browserFragment.isHidden)
        // The tab store outlives this test's app: the tab opened here is closed as the tab list closes one, the
        // list is as before and the screen ends, so that a later test's tabs (ids from 1 again) meet none of them.
        val tab = WebviewTableStore.currentTab!!
        CoroutineScope(Dispatchers.Main).launch { WebviewTableStore.deleteTab(tab) }
        waitFor("the tab closed") { WebviewTableStore.currentTab == null }
        WebviewTableStore.tabListFlow.value = tabs
        activity.pause().stop().destroy()
    }

    @Test
    fun batchDeleteRemovesTheCheckedOnes() {
        val tasks = listOf(task("/c.mp4", status = 2), task("/d.mp4", status = 2))
        runBlocking(Dispatchers.IO) { tasks.forEach { DownloadManager.downloadTaskDao().insert(it) } }
        val list = openList()
        waitFor { rowIds(list).containsAll(tasks.map { it.id }) }
        list.binding.btnEdit.performClick()
        list.binding.btnCheckAll.performClick()
        assertEquals(list.listAdapter().itemCount, list.listAdapter().getCheckedCount())
        list.binding.btnDelete.performClick()
        assertTrue(rowIds(list).isEmpty())
        waitFor { tasks.all { stored(it.id) == null } }
    }

    @Test
    fun onlyWifiOffTheWifiKeepsATaskWaiting() {
        DownloadManager.applyOnlyWifi(true)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val cellular = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cellular) }
        assertFalse(DownloadManager.isWifi)
        val list = openList()
        val task = task("/v.mp4")
        add(task)
        waitFor { task.id in rowIds(list) && stored(task.id) != null }
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper()
        assertEquals(0, stored(task.id)!!.status)
        assertFalse(File(task.filePath!!).exists())
        assertNull(DownloadManager.getTask(task.id)?.takeIf { it.status != 0 })
    }
}
