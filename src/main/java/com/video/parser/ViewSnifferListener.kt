package com.video.parser

/** A floating parse button on screen, as SnifferManager.viewListeners holds it while the view is attached. */
class ViewSnifferListener(val view: ParserView)
