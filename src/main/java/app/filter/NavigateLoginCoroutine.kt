package app.filter

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** No passcode yet: tells the screen to have one set. */
class NavigateLoginCoroutine(val viewModel: LaunchViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flow.emit(LaunchViewModel.NAVIGATE_LOGIN)
    }
}
