package app.flow

import adblock.AdBlocker
import bloom.BloomFilter
import collections.CollectionsUtil
import com.google.android.gms.internal.ads.Tm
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
import hashing.HashFunctionFactory
import logging.LogUtils
import prefs.PreferenceUtil
import text.StringExt
import text.StringMatch
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 记录下游异常后重新抛出的收集器
 */
class MultiOperatorCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val state: Ref.ObjectRef<Throwable?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            // Records that the failure came from downstream, as opposed to upstream, then rethrows
            // the same exception unchanged.
            state.element = e
            throw e
        }
    }
}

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
 * 流文件输出流收集器
 */
class FileOutputStreamCollector(
    @JvmField val preferences: PreferenceUtil,
    @JvmField val source: Tm
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {

        // 清除旧数据并写入新列表
        AdBlocker.dao.deleteAll()
        // The stored list is replaced wholesale, never merged. A failure after deleteAll leaves
        // the table empty.
        AdBlocker.dao.insertAll(value)

        LogUtils.log("Constructing bloom filter from list")

        // 布隆过滤器
        val bloomFilter = BloomFilter(value.size, HashFunctionFactory(0))
        value.forEach { item: String ->
            bloomFilter.add(item)
        }
        // Passing false overwrites the file rather than appending another serialized filter.
        FileOutputStream(AdBlocker.filePathProvider.getFile(), false)
            .use { fileOutputStream: FileOutputStream ->
                ObjectOutputStream(fileOutputStream).use { objectOutputStream: ObjectOutputStream ->
                    objectOutputStream.writeObject(
                        bloomFilter
                    )
                }
            }
        // The version is saved only after the file is written, so a failed write leaves the old
        // version recorded.
        preferences.filterListVersion = source.u()
        // An empty list still writes the file and the version, but the filter already in memory is
        // kept.
        if (AdBlocker.dao.count() > 0) {
            AdBlocker.bloomFilterRef.value = bloomFilter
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
