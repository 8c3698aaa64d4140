package sniffer

import com.video.parser.VideoSelectDialog

/** An open result list: ParserView2 inserts each new result into [dialog] while it is registered. */
class SnifferListener(val dialog: VideoSelectDialog)
