package webview.pages

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The index of the page to show, sent by PageIndexEmitter; nothing collects it yet. */
class PageIndexViewModel : ViewModel() {
    val pageIndexFlow = MutableSharedFlow<Int>()
}
