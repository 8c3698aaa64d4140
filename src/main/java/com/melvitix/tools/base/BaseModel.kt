/*
 * Wraps one suspend call in a cold Flow that emits its single result, with the call running on
 * Dispatchers.IO; nothing runs until the flow is collected.
 */
package com.melvitix.tools.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * 在 IO 线程调用 api 并发射其结果
 */
suspend inline fun <reified T : Any> flow(
    crossinline api: suspend () -> T
): Flow<T> {
    return kotlinx.coroutines.flow.flow { emit(api()) }.flowOn(Dispatchers.IO)
}
