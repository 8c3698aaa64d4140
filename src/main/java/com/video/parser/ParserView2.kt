// TEMP (browser helper, issue 5): the video sniffer's download button (issue 7) is in src/pending;
// this empty view stands in for it in the tab's layout with the one member the tab sets.
package com.video.parser

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ParserView2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var webUrl: String? = null
}
