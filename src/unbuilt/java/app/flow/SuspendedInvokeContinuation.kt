/*
 * Holds the suspended state of FlowOperators.collectCatching: a saved ref, the resume result and a
 * label. On resumption it stores the result, sets the label's top bit and calls collectCatching
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * 暂停调用继续执行器
 */
class SuspendedInvokeContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var ref: Ref.ObjectRef<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return FlowOperators.collectCatching(null, null, this)
    }
}
