package com.video.webview.adblock.source

import android.app.Application

import app.flow.FlowCollector

import util.LogUtils

import data.DbClient

import com.bumptech.glide.c_2

import com.google.android.gms.internal.ads.Tm

import com.video.webview.db.model.AdHostEntity

import java.io.InputStreamReader

class HostsLoader constructor(
    private val source: Tm
) {

    suspend fun FlowCollector<HostsResult>.emitHosts() {
        val file = "hosts.txt"
        val reader = InputStreamReader((source.u as Application).assets.open(file))
        val dbClient = source.v as DbClient
        val startTime = System.currentTimeMillis()
        val list = ArrayList<AdHostEntity>(100)
        // use closes the reader and its asset stream even if parsing throws.
        reader.use {
            c_2.m(reader) { line: String -> dbClient.parseLine(line, list) }
        }
        LogUtils.log("Parsed ad list in: ${System.currentTimeMillis() - startTime} ms")
        LogUtils.log("Loaded ${list.size} domains")
        // Emitted once, only after the whole file is parsed; read or cast errors propagate rather
        // than becoming Failure.
        emit(HostsResult.Success(list))
    }
}
