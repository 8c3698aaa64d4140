package sniffer

import com.video.parser.ViewSnifferListener

/**
 * What the floating parse buttons share: the buttons on screen ([viewListeners], each adds itself while it
 * lives) and the parse tasks still running for a page ([pendingTasks]); while any is pending a button keeps
 * its parsing animation.
 */
object SnifferManager {
    val viewListeners = LinkedHashSet<ViewSnifferListener>()
    val pendingTasks = LinkedHashSet<String>()
}
