package sniffer

import android.content.DialogInterface
import com.video.parser.ParserView2

/** A ParserView2 sheet was dismissed: kind 0 the parse sheet, kind 1 the result list. */
class DismissCallback(private val view: ParserView2, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        if (kind == 0) view.sheet = null else view.dialog = null
    }
}
