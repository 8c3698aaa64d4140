package com.melvitix.tools

import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.adapter
import com.melvitix.tools.base.adapterItem
import com.melvitix.tools.base.bottomSheetDialog
import com.melvitix.tools.databinding.ItemPhotoBinding
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.extended.bundle
import com.melvitix.tools.extended.getExtra
import com.melvitix.tools.utils.DataStoreUtils.dataStore
import com.melvitix.tools.utils.DataStoreUtils.sync
import com.melvitix.tools.utils.LanguageUtils
import com.melvitix.tools.utils.preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

/** An activity of the app's kind: a BaseActivity over a binding. */
class HostActivity : BaseActivity<ItemPhotoBinding>() {
    override val inflate: (android.view.LayoutInflater) -> ItemPhotoBinding = ItemPhotoBinding::inflate
    var events = mutableListOf<Int>()
    override fun init() {}
    override fun onClick(v: View?) {}
    override fun onEvent(event: BaseEvent<Any>) { events += event.code }
}

@RunWith(RobolectricTestRunner::class)
class ToolsLibraryTest {

    private fun host() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun baseActivityShowsItsBindingAndReceivesEvents() {
        val activity = host()
        assertSame(activity.binding.root, activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0))
        EventUtils.post(BaseEvent<Any>(7))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(7), activity.events)
        activity.finish()
    }

    @Test
    fun multiTypeAdapterBindsRowsAndKeepsCheckState() {
        val activity = host()
        val bound = mutableListOf<String>()
        val adapter = adapter(activity) { checkMode = BaseMultipleRecyclerViewAdapter.CHECK_MODE_MULTIPLE }
        adapter.set(listOf("a", "b", "c").map { s -> adapterItem<ItemPhotoBinding, String>(s, "t") { bound += data } })
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 100, 100)
        repeat(2) { rv.scrollBy(0, 100) }
        assertEquals(listOf("a", "b", "c"), bound)
        adapter.check(0)
        adapter.check(2)
        adapter.check(0, false)
        assertEquals(listOf(2), adapter.getCheckedPositions())
        assertFalse(adapter.isChecked(0))
    }

    @Test
    fun bundleKeepsEachKindOfValue() {
        val b: Bundle = bundle("i" to 3, "s" to "x", "z" to Size(2, 4), "n" to null, "e" to BaseEvent<Any>(5))
        assertEquals(3, b.getExtra<Int>("i"))
        assertEquals("x", b.getExtra<String>("s"))
        assertEquals(Size(2, 4), b.getSize("z"))
        assertFalse(b.containsKey("n"))
        assertEquals(5, b.getExtra<BaseEvent<Any>>("e").code)
    }

    @Test
    fun bottomSheetOpensWithItsBinding() {
        val activity = host()
        var dismissed = false
        val sheet = bottomSheetDialog<ItemPhotoBinding>({ ItemPhotoBinding.inflate(it) }) { it.iv.tag = "bound" }
        sheet.setOnDismiss { dismissed = true }
        sheet.show(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.isShowing)
        assertEquals("bound", sheet.binding.iv.tag)
        sheet.dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(dismissed)
    }

    @Test
    fun dataStoreSyncStoresReadsAndRemoves() {
        val sync = RuntimeEnvironment.getApplication().dataStore.sync
        val count = "count".preferences.int
        sync.set(count, 3)
        assertEquals(3, sync[count])
        val list = "list".preferences.any<List<String>>()
        sync.set(list, listOf("a", "b"))
        assertEquals(listOf("a", "b"), sync.get(list))
        sync.set(count, null)
        assertNull(sync[count])
    }

    @Test
    fun savedLanguageIsAppliedToTheNextActivity() {
        LanguageUtils.setLocale(RuntimeEnvironment.getApplication(), Locale.FRENCH)
        assertEquals("fr", host().resources.configuration.locales[0].language)
    }
}
