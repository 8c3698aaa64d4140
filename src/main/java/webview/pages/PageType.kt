package webview.pages

/**
 * The pages of the browser screen, each one fragment of WebPageViewModel.pageFragments.
 */
enum class PageType {
    HOME_PAGE,
    INCOGNITO_PAGE,
    BROWSER_PAGE,
    TABS_PAGE,
    DOWNLOAD_GUIDE_PAGE,
}
