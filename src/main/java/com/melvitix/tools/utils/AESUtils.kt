/*
 * Encrypts and decrypts with AES in CBC mode and PKCS5 padding, using the UTF-8 bytes of a
 * caller's key string and a fixed IV, so bytes round-trip only when both sides pass the same key.
 * The String overloads wrap the byte methods: encryption turns UTF-8 text into ciphertext and then
 * into lowercase hex, and decryption parses that hex back to bytes before decrypting. Empty input
 * is returned as is, and any exception is printed and turned into null.
 */
package com.melvitix.tools.utils

import android.text.TextUtils
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {

    private const val AES = "AES"
    private const val IV = "abcdefghijk1mnop"
    private const val CIPHERMODE = "AES/CBC/PKCS5Padding"

    fun encrypt(key: String, clear: ByteArray?): ByteArray {
        // The key's UTF-8 byte length must be 16, 24 or 32, otherwise cipher.init throws
        // InvalidKeyException.
        val skeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), AES)
        val cipher = Cipher.getInstance(CIPHERMODE)
        cipher.init(
            Cipher.ENCRYPT_MODE,
            skeySpec,
            IvParameterSpec(IV.toByteArray(Charsets.UTF_8))
        )
        return cipher.doFinal(clear)
    }

    fun decrypt(key: String, encrypted: ByteArray?): ByteArray {
        val skeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), AES)
        val cipher = Cipher.getInstance(CIPHERMODE)
        cipher.init(
            Cipher.DECRYPT_MODE,
            skeySpec,
            IvParameterSpec(IV.toByteArray(Charsets.UTF_8))
        )
        return cipher.doFinal(encrypted)
    }

    private fun parseByte2HexStr(buf: ByteArray): String {
        val sb = StringBuilder()
        for (i in buf.indices) {
            // Masking with 0xFF drops the sign, so byte -1 gives "ff" rather than "ffffffff"; a
            // single digit such as "a" for 10 is padded to "0a" below.
            var hex = Integer.toHexString(buf[i].toInt() and 0xFF)
            if (hex.length == 1) {
                hex = '0' + hex
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    private fun parseHexStr2Byte(hexStr: String): ByteArray? {
        if (hexStr.isEmpty()) {
            return null
        }
        // Each byte takes two hex digits; with an odd length the last digit is left out of the
        // result.
        val result = ByteArray(hexStr.length / 2)
        for (i in 0 until hexStr.length / 2) {
            // toInt(16) throws NumberFormatException on a non-hex digit, which the String decrypt
            // catches and turns into null.
            val high = hexStr.substring(i * 2, i * 2 + 1).toInt(16)
            val low = hexStr.substring(i * 2 + 1, i * 2 + 2).toInt(16)
            result[i] = (high * 16 + low).toByte()
        }
        return result
    }

    fun encrypt(key: String, cleartext: String): String? {
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext
        }
        return try {
            parseByte2HexStr(encrypt(key, cleartext.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decrypt(key: String, encrypted: String): String? {
        if (TextUtils.isEmpty(encrypted)) {
            return encrypted
        }
        return try {
            String(
                AESUtils.decrypt(
                    key, parseHexStr2Byte(encrypted)
                ), Charsets.UTF_8
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
