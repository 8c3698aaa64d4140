/*
 * Robolectric tests of LanguageActivity. Picking a row and pressing back stores the locale in the
 * data store, applies it and starts MainActivity again, while the system row clears the stored
 * choice. open builds the screen and idles the main looper so the list is bound, and row reads a
 * bound holder's view. After each test the locale is reset to follow the system, so later tests
 * start with no stored choice.
 */
package com.zw.dl

import android.view.View
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.LanguageUtils
import com.melvitix.tools.utils.preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the localeLanguage key as a Locale; null means no choice is stored and the system
     * language is followed.
     */
    private fun stored() = with(DataStoreUtils) { app.dataStore.sync }.get("localeLanguage".preferences.any<Locale>())
    private fun open() = Robolectric.buildActivity(LanguageActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
    /**
     * Works only for positions the RecyclerView has bound; otherwise the holder is null and the
     * call throws.
     */
    private fun LanguageActivity.row(position: Int) = binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @After
    fun followSystem() = LanguageUtils.setLocale(app, null)

    @Test
    fun aChosenLanguageIsStoredAppliedAndTheMainScreenRestarts() {
        val screen = open()
        screen.row(1).performClick()
        screen.binding.btnBack.performClick()
        // Row 1 stores a Hindi locale, and leaving with that change restarts MainActivity.
        assertEquals(Locale("hi"), stored())
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val again = open()
        // A newly built screen carries the applied locale in its configuration, with row 1 checked
        // and the system row unchecked.
        assertEquals("hi", again.resources.configuration.locales[0].language)
        assertEquals(View.VISIBLE, again.row(1).findViewById<View>(R.id.iv_checked)!!.visibility)
        assertEquals(View.GONE, again.systemBinding.ivChecked.visibility)
    }

    @Test
    fun aRegionalLanguageIsAppliedWithItsCountry() {
        val screen = open()
        // The row is found by its display name and scrolled into view first, because row needs a
        // bound holder.
        val brazil = screen.languages.indexOfFirst { it.first == "português do Brasil" }
        screen.binding.recyclerView.scrollToPosition(brazil)
        ShadowLooper.idleMainLooper()
        screen.row(brazil).performClick()
        screen.binding.btnBack.performClick()
        // The applied locale keeps the country, not just the language.
        assertEquals(Locale("pt", "BR"), open().resources.configuration.locales[0])
    }

    @Test
    fun theSystemRowClearsTheChoiceAndLeavingUnchangedRestartsNothing() {
        // French is set first so that picking the system row is a change.
        LanguageUtils.setLocale(app, Locale.FRENCH)
        val screen = open()
        screen.systemBinding.root.performClick()
        screen.binding.btnBack.performClick()
        // Choosing the system row clears the stored value and still counts as a change, so
        // MainActivity restarts.
        assertNull(stored())
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val unchanged = open()
        // Leaving without a change starts no activity.
        unchanged.binding.btnBack.performClick()
        assertNull(shadowOf(unchanged).nextStartedActivity)
    }
}
