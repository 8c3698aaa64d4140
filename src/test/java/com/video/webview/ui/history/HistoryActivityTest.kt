/*
 * Robolectric tests of the history screen. Each test fills the browse-history table through its
 * DAO, builds HistoryActivity and waits until its items list holds the expected rows. The items
 * list mixes String day headers with HistoryEntity rows, so labels reduces it to titles for
 * comparison. delete lays out the RecyclerView before clicking a row's delete icon, because
 * holders exist only for laid-out positions. List changes are asserted at once, but the database
 * is checked through waitFor, since the DAO deletes finish later.
 */
package com.video.webview.ui.history

import com.zw.dl.waitFor
import android.view.View
import app.ads.ChoiceDialogFragment
import app.webview.AppHolder
import com.video.webview.db.model.HistoryEntity
import holders.HistoryViewHolder
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /**
     * A getter rather than a stored value, so each use goes through AppHolder's database client at
     * that moment.
     */
    private val dao get() = AppHolder.dbClient.database.browseHistoryDao()

    /** Two visits today and one yesterday, then the history screen with its rows laid out. */
    private fun open(): HistoryActivity {
        // A and B share today's time while C is one calendar day back, which gives two day groups;
        // B is one millisecond older than A, which fixes their order as A then B.
        val now = System.currentTimeMillis()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
        runBlocking {
            // Clearing first keeps rows from earlier tests out of the counts.
            dao.deleteAll()
            dao.insert(HistoryEntity(url = "https://a.example/", title = "A", createTime = now))
            dao.insert(HistoryEntity(url = "https://b.example/", title = "B", createTime = now - 1))
            dao.insert(HistoryEntity(url = "https://c.example/", title = "C", createTime = yesterday))
        }
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // Five items: the Today and Yesterday headers plus the three rows.
        waitFor("the history") { activity.items.size == 5 }
        return activity
    }

    private fun labels(activity: HistoryActivity) = activity.items.map { if (it is String) it else (it as HistoryEntity).title }

    private fun delete(activity: HistoryActivity, title: String) {
        val list = activity.binding.recyclerView
        // A zero measure spec and a 1080x1920 layout make the RecyclerView bind holders; without
        // them findViewHolderForAdapterPosition returns null and the cast fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val position = activity.items.indexOfFirst { it is HistoryEntity && it.title == title }
        (list.findViewHolderForAdapterPosition(position) as HistoryViewHolder).deleteIv.performClick()
    }

    @Test
    fun deletingRowsKeepsTheDayGroupsRight() {
        val activity = open()
        assertEquals(listOf("Today", "A", "B", "Yesterday", "C"), labels(activity))

        delete(activity, "B")
        assertEquals(listOf("Today", "A", "Yesterday", "C"), labels(activity))
        // With B gone, A is the only row left under Today, so it must now carry the last-in-group
        // flag.
        assertTrue((activity.items[1] as HistoryEntity).isLast)

        delete(activity, "C")
        // Deleting C empties yesterday's group, so its header is removed with it.
        assertEquals(listOf("Today", "A"), labels(activity))
        waitFor("the rows to be deleted") { runBlocking { dao.getAll() }.map { it.title } == listOf("A") }
    }

    @Test
    fun clearAllAsksFirstThenShowsTheEmptyState() {
        val activity = open()
        // idleMainLooper lets the dialog fragment's transaction run so the lookup below can find
        // exactly one dialog.
        activity.binding.secondImage.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChoiceDialogFragment>().single()
        // All three rows are still there while the dialog is only shown.
        assertEquals(3, runBlocking { dao.getAll() }.size)
        dialog.binding.confirm.performClick()
        // After the confirmation, the empty-state container becomes visible and the list is
        // hidden.
        waitFor("the empty state") { activity.binding.container.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
        assertTrue(activity.items.isEmpty())
        assertTrue(runBlocking { dao.getAll() }.isEmpty())
    }
}
