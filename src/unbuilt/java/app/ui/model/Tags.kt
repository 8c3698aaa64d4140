/*
 * Wraps a tag map, with EMPTY as the shared instance without tags.
 */
package app.ui.model

data class Tags(val tags: Map<String, Any?>) {
    companion object {
        val EMPTY = Tags(mapOf())
    }
}
