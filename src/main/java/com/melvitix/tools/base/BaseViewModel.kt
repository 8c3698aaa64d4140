package com.melvitix.tools.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<I : BaseIntent, S : BaseState> : ViewModel() {

    /**
     * Unlimited, so trySend succeeds while the view model lives, and intents sent while one is
     * still being collected wait their turn.
     */
    private val intentChannel = Channel<I>(Channel.UNLIMITED)
    /**
     * Starts at null, so every collector first receives null.
     */
    private val stateFlow = MutableStateFlow<S?>(null)

    abstract fun collectIntent(intent: I)

    init {
        viewModelScope.launch {
            intentChannel.consumeAsFlow().collect { collectIntent(it) }
        }
    }

    fun collectState(collector: FlowCollector<S?>): Job {
        return viewModelScope.launch {
            stateFlow.collect(collector)
        }
    }

    fun <T> launcher(flow: suspend () -> T): FlowLauncher<T> {
        return FlowLauncher(viewModelScope, flow)
    }

    // Non-suspending send; the result reports whether the intent was accepted.
    fun sendIntent(intent: I): ChannelResult<Unit> {
        return intentChannel.trySend(intent)
    }

    fun sendState(state: S?) {
        stateFlow.value = state
    }


}
