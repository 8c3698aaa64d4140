package app.search2

/**
 * What a SearchBean asks for: reload the shown page, or go to the bean's searchContent.
 */
enum class SearchAction {
    SEARCH_RELOAD,
    SEARCH_GO,
}
