package sniffer

import com.video.parser.ParserView
import com.video.parser.VideoBean

/**
 * VideoSniffer's observer for a floating parse button (kind 1): probing started (busy) plays the parsing
 * animation, all probes done (idle) settles the button, and each probe's result (null when none) is offered
 * to the button's results.
 */
class SnifferObserver(private val view: ParserView, private val kind: Int) {
    fun notifyBusy() {
        if (kind == 1) ParserView.showParsingAnimation(view)
    }

    fun notifyIdle() {
        if (kind == 1) view.refreshLoadingState()
    }

    fun notifyExtracted(videoBean: VideoBean?) {
        if (kind == 1) ParserView.onResultAdded(view, videoBean)
    }
}
