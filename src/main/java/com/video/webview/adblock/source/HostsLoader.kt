/*
 * Reads hosts.txt from the app's assets line by line and passes each line, with one shared list,
 * to dbClient.parseLine. It then logs the time taken and the list size, and emits a single Success
 * holding the list. Because emitHosts extends FlowCollector, it can only be called inside a flow
 * builder.
 */
package com.video.webview.adblock.source

import android.app.Application

import kotlinx.coroutines.flow.FlowCollector

import com.melvitix.tools.utils.log

import data.DbClient

import com.video.webview.db.model.AdHostEntity

import java.io.InputStreamReader

class HostsLoader constructor(
    private val source: HostsSource
) {

    suspend fun FlowCollector<HostsResult>.emitHosts() {
        val file = "hosts.txt"
        val reader = InputStreamReader(source.app.assets.open(file))
        val dbClient = source.dbClient
        val startTime = System.currentTimeMillis()
        val list = ArrayList<AdHostEntity>(100)
        // use closes the reader even when parseLine throws. The exception still propagates, so no
        // Failure is emitted here.
        reader.use {
            reader.forEachLine { line: String -> dbClient.parseLine(line, list) }
        }
        log("Parsed ad list in: ${System.currentTimeMillis() - startTime} ms")
        log("Loaded ${list.size} domains")
        emit(HostsResult.Success(list))
    }
}
