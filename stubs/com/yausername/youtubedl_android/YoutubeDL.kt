// Stand-in for youtubedl-android's YoutubeDL (io.github.junkfood02.youtubedl-android:library). The
// library unpacks its own Python and yt-dlp on the device, which cannot run on Robolectric; this
// runs the machine's yt-dlp command (Debian's package) with the same arguments and reads its
// output the way the library does.
package com.yausername.youtubedl_android

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlin.concurrent.thread

object YoutubeDL {
    private var ytdlpPath: File? = null

    // Running processes by the id their caller gave them.
    private val idProcessMap = Collections.synchronizedMap(HashMap<String, Process>())

    // yt-dlp's progress line, e.g. "[download]  42.5% of 10.00MiB at 1.00MiB/s ETA 00:05".
    private val progressPattern = Regex("\\[download\\]\\s+(\\d+\\.\\d)% .* ETA (\\d+):(\\d+)")

    @JvmStatic
    fun getInstance(): YoutubeDL = this

    /**
     * Finds the yt-dlp command on the PATH; fails as the library's init fails when it has no
     * yt-dlp to run.
     */
    @Synchronized
    fun init(appContext: Context) {
        if (ytdlpPath != null) return
        ytdlpPath = findOnPath("yt-dlp") ?: throw YoutubeDLException("failed to initialize: yt-dlp not found on PATH")
    }

    /**
     * Runs yt-dlp with the request's arguments and waits for it to end. Each line yt-dlp prints
     * (lines end at \r or \n) goes to the callback with the progress percent and ETA seconds
     * read from it, or the last ones read before (-1 before any). A run whose id is already
     * running, or that exits with an error, throws YoutubeDLException.
     */
    fun execute(
        request: YoutubeDLRequest,
        processId: String? = null,
        callback: ((Float, Long, String) -> Unit)? = null
    ): YoutubeDLResponse {
        val ytdlp = ytdlpPath ?: throw IllegalStateException("instance not initialized")
        if (processId != null && idProcessMap.containsKey(processId)) {
            throw YoutubeDLException("Process ID already exists")
        }
        // As the library does: no cache directory unless one is asked for.
        if (!request.hasOption("--cache-dir")) {
            request.addOption("--no-cache-dir")
        }
        val command = listOf(ytdlp.absolutePath) + request.buildCommand()
        val process = try {
            ProcessBuilder(command).start()
        } catch (e: IOException) {
            throw YoutubeDLException(e)
        }
        if (processId != null) {
            idProcessMap[processId] = process
        }
        val outBuffer = StringBuffer()
        val errBuffer = StringBuffer()
        val outReader = thread { readLines(process.inputStream, outBuffer, callback) }
        val errReader = thread { readLines(process.errorStream, errBuffer, null) }
        val exitCode = try {
            outReader.join()
            errReader.join()
            process.waitFor()
        } catch (e: InterruptedException) {
            process.destroy()
            if (processId != null) idProcessMap.remove(processId)
            throw e
        }
        if (processId != null) idProcessMap.remove(processId)
        if (exitCode > 0) {
            throw YoutubeDLException(errBuffer.toString())
        }
        return YoutubeDLResponse(command, exitCode, outBuffer.toString(), errBuffer.toString())
    }

    /**
     * Ends the run with this id, as the library does; false when no such run is going.
     */
    fun destroyProcessById(id: String): Boolean {
        val process = idProcessMap[id] ?: return false
        process.destroy()
        idProcessMap.remove(id)
        return true
    }

    /**
     * The machine's yt-dlp is the one that runs, and its package manager, not the app, updates it:
     * nothing newer is to be had here, so the answer is the library's ALREADY_UP_TO_DATE.
     */
    @Synchronized
    fun updateYoutubeDL(appContext: Context): UpdateStatus? {
        ytdlpPath ?: throw IllegalStateException("instance not initialized")
        return UpdateStatus.ALREADY_UP_TO_DATE
    }

    enum class UpdateStatus {
        ALREADY_UP_TO_DATE
    }

    private fun readLines(stream: InputStream, buffer: StringBuffer, callback: ((Float, Long, String) -> Unit)?) {
        var progress = -1f
        var eta = -1L
        try {
            val reader = InputStreamReader(stream, StandardCharsets.UTF_8)
            val line = StringBuilder()
            while (true) {
                val c = reader.read()
                if (c == -1) break
                buffer.append(c.toChar())
                if (c == '\r'.code || c == '\n'.code) {
                    if (callback != null && line.isNotEmpty()) {
                        val match = progressPattern.find(line)
                        if (match != null) {
                            progress = match.groupValues[1].toFloat()
                            eta = match.groupValues[2].toLong() * 60 + match.groupValues[3].toLong()
                        }
                        callback(progress, eta, line.toString())
                    }
                    line.setLength(0)
                } else {
                    line.append(c.toChar())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    internal fun findOnPath(name: String): File? =
        System.getenv("PATH").orEmpty().split(File.pathSeparator)
            .map { File(it, name) }
            .firstOrNull { it.isFile && it.canExecute() }
}
