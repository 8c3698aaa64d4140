package preload

import adblock.AdBlocker
import app.filter.ContentFilterCollector
import app.flow.FileOutputStreamCollector
import app.webview.AppHolder
import com.video.webview.adblock.source.HostsLoader
import com.video.webview.adblock.source.HostsResult
import com.video.webview.adblock.source.HostsSource
import com.video.webview.db.model.AdHostEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The preload App starts off the main thread (TaskRunner.execute), after AppHolder is filled.
 * One class switched by kind; App runs kind 1: the ad-block list. A list
 * version not yet imported is read from the hosts.txt asset (HostsLoader) into the database and
 * the filter file (FileOutputStreamCollector); otherwise the stored filter is read back.
 */
class PreloadTask(val kind: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 1) return
        val source = HostsSource(AppHolder.app, AppHolder.dbClient)
        if (AppHolder.preferences.filterListVersion == source.listVersion()) {
            AdBlocker.loadFilter()
            return
        }
        val store = FileOutputStreamCollector(AppHolder.preferences, source)
        flow<HostsResult> { with(HostsLoader(source)) { emitHosts() } }
            .catch { emit(HostsResult.Failure(it as? Exception ?: Exception(it))) }
            .collect(ContentFilterCollector(FlowCollector { hosts -> store.emit((hosts as List<AdHostEntity>).map { it.name }) }, 3))
    }
}
