/*
 * Keeps the chosen search engine and turns typed text into a URL to open. The engine key is stored
 * in preferences, and currentEngine reads it again on each call. Changes are pushed on a replaying
 * shared flow, and init emits the stored engine once at start. buildSearchUrl returns URL-like
 * input as a URL and places anything else into the current engine's search URL.
 */
package app.search

import android.util.Patterns
import android.webkit.URLUtil
import app.coroutines.CoroutineLauncher
import app.util.UrlPatterns
import app.webview.AppHolder
import com.video.webview.R
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Cache
import okhttp3.OkHttpClient

object SearchEngines {
    /**
     * With replay = 1, a collector that starts late still gets the latest engine.
     */
    private val engineChanges = MutableSharedFlow<SearchEngine>(replay = 1)
    val engineChangeStream = engineChanges

    /**
     * Where suggestions are asked for: the suggestion server's base URL (the string
     * suggestion_server; here the stand-in suggestion.server.SuggestionServer), to which each engine adds its suggestion path.
     */
    val suggestionServer: String = AppHolder.app.getString(R.string.suggestion_server)

    /**
     * Suggestion responses are cached on disk under cacheDir, up to 1024 * 1024 = 1,048,576 bytes.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(AppHolder.app.cacheDir, "suggestion_responses"), 1024L * 1024))
        .build()

    init {
        CoroutineLauncher.launch {
            engineChanges.emit(currentEngine())
        }
    }

    fun currentEngine(): SearchEngine {
        val type = AppHolder.preferences.engineType
        // An unknown or missing stored name falls back to GOOGLE.
        return SearchEngine.engineMap[type] ?: SearchEngine.GOOGLE
    }

    fun buildSearchUrl(searchContent: String): String {
        // "%s" marks where composeSearchUrl puts the encoded query.
        val baseUrl: String = currentEngine().searchUrl + "%s"
        val httpUrlPattern = UrlPatterns.pattern
        var finalSearchContent = searchContent.trim()
        // hasSpace is checked on the trimmed text before any scheme rewrite.
        val hasSpace = finalSearchContent.contains(' ')
        val urlMatcher = httpUrlPattern.matcher(finalSearchContent)
        finalSearchContent = if (urlMatcher.matches()) { // If given a URL scheme (ex. "https://www.google.com/search?q=foo)
            val originalScheme = requireNotNull(urlMatcher.group(1)) { "matches() implies this is non null" }
            val lowercaseScheme = originalScheme.lowercase(Locale.getDefault())
            // Only the first captured group is lowercased, then joined back to the second.
            if (lowercaseScheme != originalScheme) {
                finalSearchContent = lowercaseScheme + urlMatcher.group(2)
            }
            if (hasSpace && Patterns.WEB_URL.matcher(finalSearchContent).matches()) finalSearchContent.replace(
                " ", "%20"
            ) else finalSearchContent
        } else if (!hasSpace && Patterns.WEB_URL.matcher(finalSearchContent).matches()) URLUtil.guessUrl(
            finalSearchContent
        ) else { // Closest match is a search query
            // Plain text such as "cat videos", or spaced text that is not a URL, becomes a search.
            URLUtil.composeSearchUrl(finalSearchContent, baseUrl, "%s")
        }
        return finalSearchContent
    }

    /**
     * The preference is written at once; the emit runs later in a launched coroutine.
     */
    fun setCurrentEngine(engine: SearchEngine) {
        AppHolder.preferences.engineType = engine.key
        CoroutineLauncher.launch { engineChanges.emit(engine) }
    }
}
