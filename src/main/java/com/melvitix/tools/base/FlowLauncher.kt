package com.melvitix.tools.base

import kotlinx.coroutines.CoroutineScope

/** Marker of the intents a BaseViewModel collects. */
interface BaseIntent

/** Marker of the states a BaseViewModel sends. */
interface BaseState

/** A suspending call bound to the scope it is to run in, as BaseViewModel.launcher hands it out. */
class FlowLauncher<T>(val scope: CoroutineScope, val block: suspend () -> T)
