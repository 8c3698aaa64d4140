/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex digits, or null if MD5
 * is unavailable; toMD516 keeps the middle 16 digits.
 */
package com.melvitix.tools.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Utils {
    /**
     * 生成md5
     */
    fun toMD5(inStr: String): String? {
        var md5: MessageDigest
        try {
            md5 = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return null
        }

        val byteArray = inStr.toByteArray()
        val md5Bytes = md5.digest(byteArray)
        val hexValue = StringBuilder()
        for (i in md5Bytes.indices) {
            var `val` = md5Bytes[i].toInt()
            // Kotlin bytes are signed, so -1 becomes 255; a value below 16, such as 10, gets a
            // leading zero ("0a"), keeping two digits per byte.
            if (`val` < 0) {
                `val` += 256
            }
            if (`val` < 16)
                hexValue.append("0")
            hexValue.append(Integer.toHexString(`val`))
        }
        return hexValue.toString()

    }

    /**
     * MD5加密16位
     */

    fun toMD516(inStr: String): String? {
        val result = toMD5(inStr)
        // Characters 8 through 23 cover digest bytes 4 through 11.
        return result?.substring(8, 24)
    }
}
