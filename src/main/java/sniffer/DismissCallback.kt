package sniffer

import android.content.DialogInterface
import com.video.parser.ParserView

/** A ParserView sheet was dismissed: kind 0 the parse sheet, kind 1 the result list. */
class DismissCallback(private val view: ParserView, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        if (kind == 0) view.sheet = null else view.dialog = null
    }
}
