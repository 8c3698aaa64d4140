package actions

import android.content.DialogInterface
import com.zw.dl.App

/** Dismiss callback of App's sheets; kind 8 is the download guide, which is no longer showing. */
class DismissAction(private val app: App, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        if (kind == 8) App.isDownloadGuideShowing = false
    }
}
