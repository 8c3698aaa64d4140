package app.filter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A passcode is set: tells the screen to ask for it. */
class NavigateHomeCoroutine(val viewModel: LaunchViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flow.emit(LaunchViewModel.NAVIGATE_HOME)
    }
}
