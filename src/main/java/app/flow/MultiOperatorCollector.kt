/*
 * Defines two flow collectors. The first forwards each value downstream; if that emission throws,
 * it records the throwable in a shared ref before rethrowing it. The second takes a host list and
 * replaces the stored entries with it. It then builds a bloom filter from the list, serializes the
 * filter to a file, saves the list version and publishes the filter.
 */
package app.flow

import adblock.AdBlocker
import bloom.BloomFilter
import com.melvitix.tools.utils.log
import com.video.webview.adblock.source.HostsSource
import hashing.HashFunctionFactory
import kotlinx.coroutines.flow.FlowCollector
import prefs.PreferenceUtil
import java.io.FileOutputStream
import java.io.ObjectOutputStream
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
            // Storing the throwable before rethrowing lets whoever holds the same ref see which
            // exception came from downstream after it has propagated.
            state.element = e
            throw e
        }
    }
}

/**
 * 流文件输出流收集器
 */
class FileOutputStreamCollector(
    @JvmField val preferences: PreferenceUtil,
    @JvmField val source: HostsSource
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {

        // 清除旧数据并写入新列表
        AdBlocker.dao.deleteAll()
        AdBlocker.dao.insertAll(value)

        log("Constructing bloom filter from list")

        // 布隆过滤器
        val bloomFilter = BloomFilter(value.size, HashFunctionFactory(0))
        value.forEach { item: String ->
            bloomFilter.add(item)
        }
        // Append mode is false, so each emission overwrites the previously serialized filter
        // instead of adding to it.
        FileOutputStream(AdBlocker.filePathProvider.getFile(), false)
            .use { fileOutputStream: FileOutputStream ->
                ObjectOutputStream(fileOutputStream).use { objectOutputStream: ObjectOutputStream ->
                    objectOutputStream.writeObject(
                        bloomFilter
                    )
                }
            }
        preferences.filterListVersion = source.listVersion()
        // The filter is published only when the table holds rows after the insert. An empty list
        // still rewrites the file and the version, but the in-memory reference keeps its previous
        // value.
        if (AdBlocker.dao.count() > 0) {
            AdBlocker.bloomFilterRef.value = bloomFilter
        }
    }
}
