package app.search

import com.video.webview.R

/**
 * A search engine: its name, icon, the key it is stored under, the URL a query is appended to, and
 * the path of its suggestions (OpenSearch JSON: [query, [suggestion, ...]]) on the suggestion
 * server.
 */
class SearchEngine(
    val name: String,
    val key: String,
    val icon: Int,
    val searchUrl: String,
    val suggestPath: String,
) {
    companion object {
        val GOOGLE = SearchEngine("Google", "google", R.drawable.google, "https://www.google.com/search?q=", "complete/search?client=firefox&q=")
        val BING = SearchEngine("Bing", "bing", R.drawable.bing, "https://www.bing.com/search?q=", "osjson.aspx?query=")
        val DUCKDUCKGO = SearchEngine("DuckDuckGo", "duckduckgo", R.drawable.duckduckgo, "https://duckduckgo.com/?q=", "ac/?type=list&q=")
        val BAIDU = SearchEngine("Baidu", "baidu", R.drawable.baidu, "https://www.baidu.com/s?wd=", "su?action=opensearch&wd=")

        /** The engines by key, in the order they are offered. */
        val engineMap: Map<String, SearchEngine> = listOf(GOOGLE, BING, DUCKDUCKGO, BAIDU).associateBy { it.key }
    }
}
