package com.zw.dl

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * A local file server as Aria reads one: header names as written (the JDK's HttpServer writes
 * "Content-length", which Aria's length lookup misses) and ranges answered with 206. Each path of
 * [files] has its content type and body; other paths are 404.
 */
class FileServer(private val files: Map<String, Pair<String, ByteArray>>) {
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    val base = "http://127.0.0.1:${server.localPort}"
    /** The header lines of each request taken, in order. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<List<String>>()

    init {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { socket.use { answer(it) } }
            }
        }
    }

    private fun answer(socket: Socket) {
        val lines = socket.getInputStream().bufferedReader().let { r -> generateSequence { r.readLine()?.takeIf { it.isNotEmpty() } }.toList() }
        requests.add(lines)
        val out = socket.getOutputStream()
        val (type, body) = files[lines.first().split(" ")[1]] ?: return out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        val range = lines.find { it.startsWith("Range:", true) }?.substringAfter("bytes=")?.split("-")
        val from = range?.get(0)?.toIntOrNull() ?: 0
        val to = range?.getOrNull(1)?.toIntOrNull()?.takeIf { it >= from }?.coerceAtMost(body.size - 1) ?: (body.size - 1)
        val status = if (range != null) "206 Partial Content" else "200 OK"
        out.write(("HTTP/1.1 $status\r\nContent-Type: $type\r\nAccept-Ranges: bytes\r\n" +
            "Content-Range: bytes $from-$to/${body.size}\r\nContent-Length: ${to - from + 1}\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(body, from, to - from + 1)
    }

    fun close() = server.close()
}
