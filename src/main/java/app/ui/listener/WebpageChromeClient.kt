package app.ui.listener

import android.webkit.WebChromeClient

/** WebActivity's chrome client: the web view's default page handling. */
class WebpageChromeClient : WebChromeClient()
