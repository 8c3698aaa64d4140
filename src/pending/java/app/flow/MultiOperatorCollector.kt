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

/**
 * 字符串过滤收集器
 */
class StringFilterCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val state: String
) : FlowCollector<List<BookMarkEntity>> {
    override suspend fun emit(value: List<BookMarkEntity>) {
        val arrayList = ArrayList<BookMarkEntity>()
        // Keeps a bookmark when its Locale.ROOT-lowercased title contains state or its url matches
        // it. If nothing matches, an empty list is emitted.
        value.forEach { item: BookMarkEntity ->
            if (StringExt.contains(
                    item.title.lowercase(Locale.ROOT),
                    state,
                    false
                )
                || StringMatch.matches(item.url, state, false)
            ) {
                arrayList.add(item)
            }
        }
        // 收集最后的列表
        downstream.emit(arrayList)
    }
}

/**
 * 操作符操作组合器
 */
class OperatorOperationCombinator(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val state: SearchPageView
) : FlowCollector<Triple<List<SearchResult?>, List<BookMarkEntity?>, List<String>>> {
    override suspend fun emit(value: Triple<List<SearchResult?>, List<BookMarkEntity?>, List<String>>) {
        // 将输入值拆解
        val `component1` = value.first
        val `component2` = value.second
        val `component3` = value.third
        // 新的列表
        val arrayList = ArrayList<SearchResult>()
        // Sections appear in the order network, history, bookmarks. Each is capped at 5 items, and
        // empty inputs add no section.
        if (`component1`.isNotEmpty()) {
            arrayList.add(
                SearchResult(
                    SearchResultType.NETWORK,
                    state.context.getString(R.string.suggestion),
                    CollectionsUtil.takeFirst(`component1`, 5)
                )
            )
        }
        if (`component3`.isNotEmpty()) {
            arrayList.add(
                SearchResult(
                    SearchResultType.HISTORY,
                    state.context.getString(R.string.history),
                    CollectionsUtil.takeFirst(`component3`, 5)
                )
            )
        }
        if (`component2`.isNotEmpty()) {
            arrayList.add(
                SearchResult(
                    SearchResultType.BOOKMARK,
                    state.context.getString(R.string.bookmark),
                    CollectionsUtil.takeFirst(`component2`, 5)
                )
            )
        }
        this.downstream.emit(arrayList)
    }
}
