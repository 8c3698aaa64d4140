/*
 * Defines two collectors. The first forwards values while a suspending predicate holds, and throws
 * AbortFlowException tagged with itself at the first value that fails. The second runs a
 * suspending action on each value before forwarding it.
 */
package app.flow

import flowinternal.AbortFlowException

/**
 * 谓词过滤收集器
 */
class PredicateFilterCollector(
    @JvmField val predicate: suspend (Any?) -> Boolean,
    @JvmField val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        return if (predicate(value)) {
            downstream.emit(value)
        } else {
            throw AbortFlowException(this)
        }
    }
}

/**
 * 先执行动作再向下游发送的收集器
 */
class ActionEmitCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val action: suspend (Any?) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        action(value)
        downstream.emit(value)
    }
}
