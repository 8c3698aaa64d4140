package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the app's tasks for the life of the process; a failing task does not cancel the others.
 */
object TaskRunner {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Runs block now, off the main thread. */
    fun execute(block: suspend (CoroutineScope) -> Unit): Job = scope.launch(block = block)

    /**
     * Runs block later on the main thread: it is posted, so it starts once the work running there
     * now (App's start) is done.
     */
    fun schedule(block: suspend (CoroutineScope) -> Unit): Job = scope.launch(Dispatchers.Main, block = block)
}
