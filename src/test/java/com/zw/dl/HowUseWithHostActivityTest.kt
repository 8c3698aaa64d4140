/*
 * Robolectric tests of HowUseWithHostActivity's host list. hosts builds the screen and reads the
 * title of each adapter item. The first test replaces UrlUtils.filterHosts and restores it in a
 * finally block, so the change cannot leak into later tests. The second test checks the first
 * host's eight step views and the text of its third step.
 */
package com.zw.dl

import android.widget.TextView
import app.ads.UrlUtils
import app.ui.listener.HowUseItemWrapper
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HowUseWithHostActivityTest {
    private fun hosts(): List<String> {
        val screen = Robolectric.buildActivity(HowUseWithHostActivity::class.java).setup().get()
        val adapter = screen.binding.contentRv.adapter as BaseMultipleRecyclerViewAdapter
        return adapter.items.map { (it as HowUseItemWrapper).data.title }
    }

    @Test
    fun hostsNamedInFilterHostsAreHidden() {
        // No remote filter_hosts is active, so App.init hid its built-in three: Instagram, Facebook, YouTube.
        assertEquals(listOf("Tiktok", "X"), hosts())
        val before = UrlUtils.filterHosts
        UrlUtils.filterHosts = listOf("TikTok")
        try {
            // The filter "TikTok" hides the row titled "Tiktok", so matching ignores case; the
            // three hosts hidden by default come back, because the new list replaces the old one
            // instead of adding to it.
            assertEquals(listOf("Instagram", "Facebook", "X"), hosts())
        } finally {
            UrlUtils.filterHosts = before
        }
    }

    @Test
    fun aHostShowsItsEightStepsWithTheAppNameFilledIn() {
        val screen = Robolectric.buildActivity(HowUseWithHostActivity::class.java).setup().get()
        // setup lays out the list, so position 0 already has a holder.
        val first = screen.binding.contentRv.findViewHolderForAdapterPosition(0)!!.itemView
        val steps = first.findViewById<android.view.ViewGroup>(R.id.how_use_steps)!!
        assertEquals(8, steps.childCount)
        val step3 = steps.getChildAt(2).findViewById<TextView>(R.id.step_desc)!!.text.toString()
        // Step 3 is the format string with the app-name string filled in as its argument.
        assertEquals(screen.getString(R.string.how_use_with_host_desc_3, screen.getString(R.string.how_use_with_host_desc_3_name)), step3)
    }
}
