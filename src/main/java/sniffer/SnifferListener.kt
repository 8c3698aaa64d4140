package sniffer

import com.video.parser.VideoSelectDialog

/** An open result list: ParserView inserts each new result into [dialog] while it is registered. */
class SnifferListener(val dialog: VideoSelectDialog)
