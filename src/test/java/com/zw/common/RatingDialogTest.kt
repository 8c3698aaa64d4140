package com.zw.common

import app.ads.RatingPrefs
import com.melvitix.tools.utils.DataStoreUtils
import com.zw.dl.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private fun shown(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog?

    @Test
    fun noKeepsTheDialogOnOfferAndYesEndsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        with(DataStoreUtils) { main.dataStore.sync }.set(RatingDialog.ratingFinishPreference, null)
        val answers = mutableListOf<String>()
        assertTrue(RatingDialog.show(main, { answers += "yes" }, { answers += "no" }))
        ShadowLooper.idleMainLooper()
        shown(main)!!.binding.btnNo.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(RatingPrefs.isRatingFinish(main))
        assertTrue(RatingDialog.show(main, { answers += "yes" }, { answers += "no" }))
        ShadowLooper.idleMainLooper()
        shown(main)!!.binding.loveBtnYes.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("no", "yes"), answers)
        assertTrue(RatingPrefs.isRatingFinish(main))
        assertFalse(RatingDialog.show(main, { answers += "yes" }, { answers += "no" }))
        ShadowLooper.idleMainLooper()
        assertEquals(null, shown(main))
    }
}
