// TEMP (browser helper, issue 5): the "more" menu (issue 6) is in src/pending; this plain image
// button stands in for it in the tab's layout.
package com.video.webview.ui.menu

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class MenuMoreView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
