package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app-wide coroutine scope, for work that outlives any screen. A failing job does not cancel
 * the others.
 */
object CoroutineLauncher {
    private val scope = CoroutineScope(SupervisorJob())

    /** Runs block off the main thread. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO, block = block)

    /** Runs block on the main thread. */
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Main, block = block)
}
