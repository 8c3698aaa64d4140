/*
 * Lets the user pick the app language from a fixed list of named locales or a separate "follow
 * system" row, then applies the choice when leaving the screen. On start, init fills the adapter
 * with one row per language, reads the saved locale as JSON from the data store and highlights the
 * matching row, or the system row when nothing matches. Taps route through selectItem, which keeps
 * the system row and the adapter's checked row mutually exclusive. On exit, applyLanguage compares
 * the checked locale with the loaded one and restarts into MainActivity only when they differ.
 */
package com.zw.dl

import app.ads.AnalyticsEvent
import app.ads.AnalyticsTracker
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.adapter
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.DataStoreUtils
import com.melvitix.tools.utils.LanguageUtils
import com.melvitix.tools.utils.preferences
import app.ui.binding.ActivityLanguageBinding
import app.ui.binding.RoundItemBinding
import app.ui.listener.LanguageRow
import java.util.Locale

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    /**
     * Locale loaded from storage in init; null means none was saved, it failed to parse, or the
     * system setting is in use. applyLanguage compares against it to decide whether a restart is
     * needed.
     */
    var currentLocale: Locale? = null

    override val inflate: (LayoutInflater) -> ActivityLanguageBinding = ActivityLanguageBinding::inflate

    val adapter = adapter(activity)

    /**
     * Lazy because it inflates into binding.systemContainer, which exists only after the activity's
     * binding is inflated.
     */
    val systemBinding by lazy {
        RoundItemBinding.inflate(
            activity.layoutInflater,
            binding.systemContainer,
            true
        )
    }

    /**
     * Lazy because getString needs the activity's resources, which are not ready while fields are
     * initialised; a null locale marks this row as "follow system".
     */
    val systemItem by lazy { Pair<String, Locale?>(getString(R.string.follow_system), null) }

    /**
     * Order matters: adapter positions equal indexes in this list, so selectItem and adapter.check
     * rely on it staying in step with the rows built in init.
     */
    val languages = listOf(
        "English" to Locale.ENGLISH,
        "हिन्दी" to Locale("hi"),
        "Indonisia" to Locale("in"),
        "ไทย" to Locale("th"),
        "Bahasa Melayu" to Locale("ms"),
        "Pilipino" to Locale("tl"),
        "မြန်မာနိုင်ငံ" to Locale("my"),
        "Tiếng Việt" to Locale("vi"),
        "Русский" to Locale("ru"),
        "العربية" to Locale("ar"),
        "اردو" to Locale("ur"),
        "ភាសាខ្មែរ" to Locale("km"),
        "ລາວເວົ້າ" to Locale("lo"),
        "Kiswahili" to Locale("sw"),
        "नेपाली" to Locale("ne"),
        "日本語" to Locale.JAPANESE,
        "Français" to Locale.FRENCH,
        "Italiano" to Locale.ITALIAN,
        "Español" to Locale("es"),
        "Euskaldun" to Locale("eu"),
        "GALEGO" to Locale("gl"),
        "Nederlands" to Locale("nl"),
        "Polski" to Locale("pl"),
        "Čeština" to Locale("cs"),
        "Română" to Locale("ro"),
        "Bokmål" to Locale("no"),
        "Deutsch" to Locale.GERMAN,
        "Svenska" to Locale("sv"),
        "Português" to Locale("pt"),
        "português do Brasil" to Locale("pt", "BR"),
        "Magyar" to Locale("hu"),
        "Ελληνικά" to Locale("el"),
        "한국어" to Locale.KOREAN,
        "বাঙ্গালি" to Locale("bn"),
        "Қазақша" to Locale("kk"),
        "සිංහල" to Locale("si"),
        "मराठी" to Locale("mr"),
        "தமிழ்" to Locale("ta"),
        "ગુજરાતી" to Locale("gu"),
        "ਪੰਜਾਬੀ" to Locale("pa"),
        "తెలుగు" to Locale("te"),
        "മലയാളം" to Locale("ml", "IN"),
        "ଓଡ଼ିଆ" to Locale("or"),
        "فارسی" to Locale("fa"),
        "Türkçe" to Locale("tr"),
        "O'zbek tili" to Locale("uz"),
        "Afrikaans" to Locale("af"),
        "አማርኛ" to Locale("am"),
        "Català" to Locale("ca"),
        "Dansk" to Locale("da"),
        "Български" to Locale("bg"),
        "Suomi" to Locale("fi"),
        "Slovenčina" to Locale("sk"),
        "Hrvatski" to Locale("hr"),
        "Lietuvių" to Locale("lt"),
        "Slovenščina" to Locale("sl"),
        "Latviešu" to Locale("lv"),
        "Eesti" to Locale("et"),
        "Українська" to Locale("uk"),
        "Íslenska" to Locale("is"),
        "Кыргызча" to Locale("ky"),
        "Монгол хэл" to Locale("mn"),
        "Հայերեն" to Locale("hy"),
        "беларуская" to Locale("be"),
        "Shqip" to Locale("sq"),
        "עברית" to Locale("iw"),
        "საქართველო" to Locale("ka"),
        "Azərbaycan" to Locale("az"),
        "Македонски" to Locale("mk"),
        "Bosanski" to Locale("bs"),
        "Српски" to Locale("sr"),
        "IsiZulu" to Locale("zu"),
        "简体中文" to Locale.CHINA,
        "繁体中文-香港" to Locale("zh", "HK"),
        "繁体中文-台湾" to Locale.TAIWAN
    )

    override fun init() {
        binding.btnBack.setOnClickListener(this)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        val onItemClick = { position: Int -> selectItem(position) }
        adapter.set(languages.map {
            LanguageRow(it, onItemClick)
        })

        // The saved value is a Gson-serialised Locale stored as a string; a missing key yields
        // null here.
        val json = with(DataStoreUtils) { this@LanguageActivity.dataStore.sync }
            .get("localeLanguage".preferences.any<String>().key) as String?
        currentLocale = if (json != null) {
            try {
                Gson().fromJson<Any?>(json, object : TypeToken<Locale>() {}.type) as Locale
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Both language and country must match, so a saved pt-BR selects "português do Brasil"
        // rather than "Português", whose country is empty. If currentLocale is null, no row's
        // non-null language equals null, so index is -1 and the system row is chosen.
        val index = languages.indexOfFirst {
            it.second.language == currentLocale?.language && it.second.country == currentLocale?.country
        }
        selectItem(index)
    }

    // -1 marks the "follow system" row as selected
    fun selectItem(position: Int) {
        // Only one row can look selected: choosing the system row clears every adapter check, and
        // choosing a list row clears the system row's highlight.
        if (position == -1) {
            bindItem(systemBinding, systemItem, -1, true)
            adapter.checkAll(false)
        } else {
            bindItem(systemBinding, systemItem, -1, false)
            adapter.check(position)
        }
    }

    /**
     * Redraws the system row's background, label and tick, and reattaches its click listener so a
     * tap reselects the given position (always -1 for this row).
     */
    fun bindItem(
        systemBinding: RoundItemBinding,
        systemItem: Pair<String, Locale?>,
        position: Int,
        check: Boolean
    ) {
        systemBinding.root.setBackgroundResource(if (check) R.color.mainColor else com.melvitix.tools.R.color.transparent)
        systemBinding.textView.text = systemItem.first
        systemBinding.ivChecked.visibility = if (check) View.VISIBLE else View.GONE
        systemBinding.root.setOnClickListener {
            selectItem(position)
        }
    }

    fun applyLanguage() {

        // When the system row is chosen no adapter item is checked, so language and locale both
        // become null.
        val language = adapter.getCheckedItem()?.data as? Pair<*, *>

        val locale = language?.second as Locale?

        if (locale != currentLocale) {
            LanguageUtils.setLocale(activity, locale)
            // Closing every activity before relaunching MainActivity makes the whole stack reload
            // its resources under the new locale.
            ActivityUtils.closeAll()
            startActivity(Intent(this, MainActivity::class.java))
        }

        val name = language?.first as String?

        if (name != null) {
            AnalyticsTracker.logEvent(AnalyticsEvent.SETTING_LANGUAGE, bundleOf("language_type" to name))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyLanguage()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.btnBack -> {
                // Applies before finish so the restart check still sees this activity's adapter
                // state.
                applyLanguage()
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
