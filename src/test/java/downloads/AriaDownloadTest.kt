/*
 * Runs real downloads against a local FileServer and checks the rows the download manager stores.
 * A direct file and an HLS playlist each reach status 3, with the bytes, progress 1 and the length
 * that was served. A task added while the Wi-Fi-only setting is on stays at status 0 on cellular
 * and finishes once Wi-Fi is reported. Each test gets its own server and new tasks. After each
 * test the server is closed and Wi-Fi-only is turned off, because the manager keeps that setting
 * after the test ends.
 */
package downloads

import com.zw.dl.FileServer
import com.zw.dl.waitFor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zw.downloader.DownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AriaDownloadTest {
    /**
     * The byte values run from 0 to 250 and then wrap around, so a dropped or shifted chunk
     * changes the bytes that are compared at the end.
     */
    private val body = ByteArray(150_000) { (it % 251).toByte() }
    /**
     * Three segments of 1,880 bytes each, filled with 1, 2 and 3. The merged file must show them
     * in playlist order, 5,640 bytes in all.
     */
    private val segments = List(3) { n -> ByteArray(1880) { (n + 1).toByte() } }
    private val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
        segments.indices.joinToString("") { "#EXTINF:2.0,\ns$it.ts\n" } + "#EXT-X-ENDLIST\n"
    // /f.mp4 is the file, /hls/ a playlist of three segments.
    private val server = FileServer((mapOf("/f.mp4" to body, "/hls/list.m3u8" to playlist.toByteArray()) +
        segments.mapIndexed { n, s -> "/hls/s$n.ts" to s }).mapValues { "video/mp4" to it.value })
    /**
     * A getter rather than a stored value, so it reads the current test's application each time.
     */
    private val dir get() = RuntimeEnvironment.getApplication().filesDir

    // The device has room for the file (Aria checks the free space).
    @Before
    fun room() = ShadowStatFs.registerStats(dir, 100_000, 100_000, 100_000)

    @After
    fun stop() {
        server.close()
        // The manager holds the Wi-Fi-only setting, not the test, so it is reset here for the next
        // test.
        DownloadManager.applyOnlyWifi(false)
    }

    /**
     * Each call makes a task with a fresh nanoTime id and its own file. The URL is the server's
     * base followed by [path].
     */
    private fun task(path: String, type: String = DownloadTask.DOWNLOAD_TYPE_ARIA) = task("http://127.0.0.1/page", server.base + path, type)

    // The default network's capabilities change to the given transport.
    private fun network(transport: Int) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        // Reports the new capabilities to every network callback registered with the connectivity
        // manager, all against the current active network.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    @Test
    fun aDirectFileRunsInAriaToFinishedAndIsStored() {
        val task = task("/f.mp4")
        add(task)
        // Status 3 is the finished state these tests expect. waitFor fails after a minute if the
        // status never gets there.
        waitFor { stored(task.id)?.status == 3 }
        assertEquals(body.toList(), File(task.filePath!!).readBytes().toList())
        assertEquals(1f, stored(task.id)!!.progress)
        assertEquals(body.size.toLong(), stored(task.id)!!.fileLength)
    }

    // As the sniffer makes a playlist's task: Aria fetches the segments and merges them into the file.
    @Test
    fun anM3u8PlaylistRunsInAriaToFinishedWithItsSegmentsMerged() {
        val task = task("/hls/list.m3u8", DownloadTask.DOWNLOAD_TYPE_ARIA_M3U8)
        add(task)
        waitFor { stored(task.id)?.status == 3 }
        assertEquals(segments.flatMap { it.toList() }, File(task.filePath!!).readBytes().toList())
        assertEquals(1f, stored(task.id)!!.progress)
        assertEquals(segments.sumOf { it.size }.toLong(), stored(task.id)!!.fileLength)
    }

    @Test
    fun aTaskWaitingForWifiStartsWhenWifiComesBack() {
        DownloadManager.applyOnlyWifi(true)
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        val task = task("/f.mp4")
        add(task)
        waitFor { stored(task.id) != null }
        // Gives the manager time to act on the stored task before the check that it has not
        // started; status 0 means the task is still waiting.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(0, stored(task.id)!!.status)
        network(NetworkCapabilities.TRANSPORT_WIFI)
        waitFor { stored(task.id)?.status == 3 }
        assertEquals(body.size.toLong(), File(task.filePath!!).length())
    }
}
