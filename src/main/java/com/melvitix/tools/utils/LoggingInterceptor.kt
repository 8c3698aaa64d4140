/*
 * Logs each OkHttp call to the debug log. For the request it records the method, URL, headers and
 * the body when that body is readable text. For the response it records the elapsed time and at
 * most 3 MiB of body text. Everything goes into one StringBuffer, which printLog writes out in
 * pieces.
 */
package com.melvitix.tools.utils

import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.regex.Pattern

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

/**
 * HTTP接口日志输出
 */
class LoggingInterceptor : Interceptor {

    companion object {

        private val UTF8 = Charset.forName("UTF-8")

        /**
         * A Content-Encoding that is missing, identity or gzip counts as known; any other value,
         * such as br, leaves the body out of the log.
         */
        private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
            val contentEncoding = headers["Content-Encoding"]
            return contentEncoding != null && !contentEncoding.equals(
                "identity",
                ignoreCase = true
            ) && !contentEncoding.equals("gzip", ignoreCase = true)
        }

        /**
         * Checks at most 16 code points from the first 64 bytes. copyTo leaves the source unread,
         * so the body can still be read afterward. A control character that is not whitespace
         * means the body is binary.
         */
        private fun isPlaintext(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                val byteCount = if (buffer.size < 64) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

        /**
         * 将unicode转义序列还原为对应字符，并去掉反斜杠和首尾空白
         */
        private fun unicodeToCN(unicodeStr: String): String {
            var unicodeStr = unicodeStr
            val p = Pattern.compile("(\\\\u(\\p{XDigit}{4}))")
            val m = p.matcher(unicodeStr)
            var ch: Char
            while (m.find()) {
                ch = m.group(2)!!.toInt(16).toChar()
                unicodeStr = unicodeStr.replace(m.group(1)!!, ch + "")
            }
            unicodeStr = unicodeStr.replace("\\", "")
            return unicodeStr.trim { it <= ' ' }
        }
    }

    private fun printLog(builder: StringBuffer) {

        var msg = builder.toString()
        if (msg.isEmpty()) {
            return
        }

        // A 7000-character message is written as 3072, 3072 and 856 characters; only a message
        // that fits in one piece gets the trailing tab and newline.
        val segmentSize = 3 * 1024

        if (msg.length <= segmentSize) {
            log("网络", msg + "\t\n")
        } else {
            while (msg.length > segmentSize) {
                val logContent = msg.substring(0, segmentSize)
                msg = msg.substring(segmentSize)
                log("网络", logContent)
            }
            log("网络", msg)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Timing starts before the request is formatted, so the reported time also includes
        // copying the request body into the buffer.
        val startNs = System.nanoTime()
        val sb = StringBuffer()

        sb.append("\t\n")

        val method = request.method
        val url = request.url
        val body = if (request.body == null) "" else request.body!!.toString()

        val parameters = "发送%s请求 %s %s".format(method, url, body)

        sb.append(parameters)

        sb.append(String.format("\n请求Header %s", request.headers))

        val requestBody = request.body
        if (requestBody != null) {
            if (bodyHasUnknownEncoding(request.headers)) {
                sb.append("\n--> END ").append(request.method)
                    .append(" (encoded body omitted)")
            } else {
                val buffer = Buffer()
                requestBody.writeTo(buffer)

                var charset: Charset? = UTF8
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    // charset(UTF8) falls back to UTF-8 when the content type names no charset.
                    charset = contentType.charset(UTF8)
                }

                sb.append("\n")
                if (isPlaintext(buffer)) {
                    // Plaintext bodies are URL-decoded so form fields read clearly; text that is not
                    // valid URL encoding, such as JSON with a bare '%', is logged as it is.
                    // contentLength is -1 when the length is unknown.
                    val text = buffer.readString(charset!!)
                    sb.append("请求消息: ").append(
                        try { URLDecoder.decode(text, "UTF-8") } catch (e: IllegalArgumentException) { text })
                    sb.append("--> END ").append(request.method)
                        .append(" (").append(requestBody.contentLength())
                        .append("-byte body)")
                } else {
                    sb.append("--> END ").append(request.method)
                        .append(" (binary ")
                        .append(requestBody.contentLength())
                        .append("-byte body omitted)")
                }
            }
        }

        val response = chain.proceed(request)

        val endNs = System.nanoTime()

        // peekBody copies at most 3 MiB and does not consume the response, so the caller still
        // reads the full body; a longer body is logged only in part.
        val responseJSON =
            unicodeToCN(response.peekBody(3 * 1024 * 1024.toLong()).string())

        // Elapsed nanoseconds divided by 1e6 give milliseconds, so 12,345,678 ns prints as 12.3ms,
        // using the decimal mark of the default locale.
        printLog(
            sb.append("\n")
                .append(
                    String.format(
                        Locale.getDefault(),
                        "%.1fms 接收响应-->" + " : 返回json:【%s】 ",
                        (endNs - startNs) / 1e6,
                        responseJSON
                    )
                )
        )

        return response
    }
}
