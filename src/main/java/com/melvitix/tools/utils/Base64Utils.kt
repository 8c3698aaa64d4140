/*
 * Encodes strings as Base64 and adds a salted variant: the Base64 text gets salt characters spread
 * through it, each character code is shifted left by two bits, and the result is Base64-encoded
 * again. decodeToString2 undoes those steps in reverse order, while the two-argument
 * decodeToString only removes the salt without undoing the shift. It also packs an Int into four
 * little-endian bytes and back.
 */
package com.melvitix.tools.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import kotlin.math.ceil

object Base64Utils {

    /**
     * 加密
     */
    fun encodeToString(str: String): String {
        // Flag 0 is Base64.DEFAULT, which wraps long lines and ends the output with a newline.
        return Base64.encodeToString(str.toByteArray(StandardCharsets.UTF_8), 0)
    }

    /**
     * 加密
     */
    fun encodeToString(str: String, salt: String): String? {
        try {
            val string = encodeToString(str)
            if (string != null) {
                val sb = StringBuilder(string)
                // x is the gap between salt characters; e.g. a Base64 text "abcdefgh" and salt
                // "XY" give x = 4, and inserts at 0 and 4 yield "XabcYdefgh".
                val x = ceil(sb.length / salt.length.toDouble()).toInt()
                for (i in salt.indices) {
                    sb.insert(x * i, salt[i])
                }
                val result = sb.toString().toCharArray()
                for (i in result.indices) {
                    // A Char keeps 16 bits, so shr 2 restores the code only when it was below
                    // 0x4000 before the shift.
                    result[i] = (result[i].code shl 2).toChar()
                }
                return encodeToString(String(result))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解密
     */
    fun decodeToString(str: String): String {
        return String(
            Base64.decode(
                str.toByteArray(StandardCharsets.UTF_8),
                Base64.DEFAULT
            ),
            Charsets.UTF_8
        )
    }

    /**
     * 解密
     */
    fun decodeToString(str: String, salt: String): String? {
        try {
            val decodeToString = decodeToString(str)
            val sb = StringBuilder(decodeToString)
            // The decoded text is the original plus one char per salt char, so this recovers the
            // same x; for "XabcYdefgh" x = 4, and deletes at 0 then 3 restore "abcdefgh".
            val x = ceil((sb.length - salt.length) / salt.length.toDouble()).toInt()
            for (i in salt.indices) {
                sb.deleteCharAt(x * i - i)
            }
            return decodeToString(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解密
     */
    fun decodeToString2(str: String, salt: String): String? {
        try {
            val string = decodeToString(str)
            val result = string.toCharArray()
            for (i in result.indices) {
                result[i] = (result[i].code shr 2).toChar()
            }
            val sb = StringBuilder(String(result))
            val x = ceil((sb.length - salt.length) / salt.length.toDouble()).toInt()
            for (i in salt.indices) {
                sb.deleteCharAt(x * i - i)
            }
            return decodeToString(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * int转byte
     */
    fun toBytes(i: Int): ByteArray {
        val result = ByteArray(4)
        result[0] = i.toByte()
        result[1] = (i shr 8).toByte()
        result[2] = (i shr 16).toByte()
        // Little-endian, e.g. 0x01020304 becomes [4, 3, 2, 1].
        result[3] = (i shr 24).toByte()
        return result
    }

    /**
     * byte转int
     */
    fun toInt(ba: ByteArray): Int {
        var res = 0
        for (i in ba.indices) {
            // An empty array gives 0; beyond 4 bytes the shift count wraps modulo 32, so byte 4
            // adds into the lowest byte again.
            res += (ba[i].toInt() and 0xFF) shl i * 8
        }
        return res
    }
}
