package startup

import androidx.fragment.app.FragmentActivity
import com.zw.dl.App
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs when one of the app's screens resumes: a new link on the clipboard offers the download guide. */
class ResumeTask(private val app: App, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = app.currentActivityRef?.get() as? FragmentActivity ?: return
        if (App.isDownloadGuideShowing) return
        app.readClipboardLink()?.let { app.showDownloadGuide(activity, it) }
    }
}
