// Kept, not built: kotlinx internals (first-value abort, START signal) and a DataStore name reader
// that share this file with the app's collectors; no job of the app reaches them.
package app.flow

import collections.CollectionsUtil
import com.video.webview.R
import com.video.webview.db.model.BookMarkEntity
import com.video.webview.mgr.search.bean.SearchResult
import com.video.webview.mgr.search.bean.SearchResultType
import com.video.webview.ui.search.SearchPageView
import context.ContextElement
import context.ContextKeyHolder
import context.ContextNameEvent
import datastore.PreferencesSnapshot
import flowinternal.AbortFlowException
import text.StringExt
import text.StringMatch
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 计数收集器
 */
class CountingCollector(
    @JvmField val state: Ref.BooleanRef,
    @JvmField val downstream: FlowCollector<Any?>,
) : FlowCollector<Int> {
    /**
     * 发送流值
     * @param value 流值
     */
    override suspend fun emit(value: Int) {
        // START is sent once, on the first positive count. Zero or negative counts never trigger
        // it, and the shared flag blocks repeats.
        if (value > 0 && !state.element) {
            state.element = true
            downstream.emit(FlowSignal.START)
        }
    }
}

/**
 * 条件收集器
 */
class ConditionalCollector(
    @JvmField val predicate: suspend (Any?) -> Boolean,
    @JvmField val state: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        return if (predicate(value)) {
            state.element = value
            // Keeps the first matching value and stops collection. If nothing matches, state keeps
            // its prior value.
            throw AbortFlowException(this)
        } else {
            Unit
        }
    }
}

/**
 * 上下文处理收集器
 */
class ContextHandlerCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val owner: ContextElement
) : FlowCollector<PreferencesSnapshot> {
    override suspend fun emit(value: PreferencesSnapshot) {
        // 读取名称并发送事件
        this.downstream.emit(ContextNameEvent(value.get(ContextKeyHolder.key) as String?))
    }
}
