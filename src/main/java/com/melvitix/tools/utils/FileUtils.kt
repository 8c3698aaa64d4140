package com.melvitix.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.CharacterCodingException
import java.util.ArrayList
import java.util.Locale

object FileUtils {
    fun file2String(filePath: String): String? {
        return file2String(File(filePath))
    }

    /**
     * Returns null when the file is missing or an IOException occurs. Lines are joined without
     * their line breaks, because readLine strips them. The charset is UTF-8 for a UTF-8 BOM or
     * for content that decodes as UTF-8, and GBK otherwise.
     */
    fun file2String(file: File): String? {
        try {
            val encoding: String?
            var str: String? = null
            if (file.exists()) {
                encoding = getEncoding(file)
                val sb = StringBuilder()
                BufferedReader(InputStreamReader(FileInputStream(file)
                    , encoding)).use { reader ->
                    while (reader.readLine()?.also { str = it } != null) {
                        sb.append(str)
                    }
                }
                return sb.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 文件转链表
     *
     * @param filePath 文件路径
     * @return 字符串链表
     */
    fun file2StringList(filePath: String): List<String>? {
        return file2StringList(File(filePath))
    }

    /**
     * 文件转链表
     *
     * @param file 文件
     * @return 字符串链表
     */
    fun file2StringList(file: File): List<String>? {
        try {
            val encoding: String?
            var str: String? = null
            if (file.exists()) {
                val list = ArrayList<String>()
                encoding = getEncoding(file)
                BufferedReader(InputStreamReader(FileInputStream(file)
                    , encoding)).use { reader ->
                    while (reader.readLine()?.also { str = it } != null) {
                        list.add(str ?: "")
                    }
                }
                return list
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 字符写入文件
     *
     * @param path   路径
     * @param name   文件名
     * @param str    字符
     * @param append 是否追加
     */
    fun string2File(path: String, name: String, str: String, append: Boolean) {
        try {
            val file = File(path)
            if (!file.exists()) //检查目录是否存在
            {
                file.mkdirs() //创建文件夹
            }
            val outFile = File("${path}/${name}")
            if (!outFile.exists()) {
                outFile.createNewFile()
            }
            FileOutputStream(outFile, append).use { outStream ->
                outStream.write(str.toByteArray(Charsets.UTF_8))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 链表写入文件
     *
     * @param path   路径
     * @param name   文件名
     * @param str    链表
     * @param append 是否追加
     */
    fun stringList2File(path: String, name: String, str: List<String>, append: Boolean) {
        try {
            val lineSep = System.getProperty("line.separator")
            // An empty list writes nothing and leaves an existing file untouched, even when append
            // is false.
            if (str.isNotEmpty()) {
                val file = File(path)
                if (!file.exists()) //检查目录是否存在
                {
                    file.mkdirs() //创建文件夹
                }
                val outFile = File(path + "/" + name)
                // Overwrite is done by deleting first. The stream below always opens in append
                // mode.
                if (!append && outFile.exists()) {
                    outFile.delete()
                }
                if (!outFile.exists()) {
                    outFile.createNewFile()
                }
                FileOutputStream(outFile, true).use { outStream ->
                    for (msg in str) {
                        outStream.write(msg.toByteArray(Charsets.UTF_8))
                        // The platform line separator follows every line, including the last.
                        outStream.write(lineSep?.toByteArray(Charsets.UTF_8))
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 链表写入文件
     *
     * @param str    链表
     * @param file   文件
     * @param append 是否追加
     */
    fun stringList2File(str: List<String>, file: File, append: Boolean = false) {
        try {
            val lineSep = System.getProperty("line.separator")
            if (str.isNotEmpty()) {
                // Only the parent directories are created, and only when the file itself is
                // absent.
                if (!file.exists()) //检查目录是否存在
                {
                    file.parentFile?.mkdirs() //创建文件夹
                }
                if (!append && file.exists()) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileOutputStream(file, true).use { outStream ->
                    for (msg in str) {
                        outStream.write(msg.toByteArray(Charsets.UTF_8))
                        outStream.write(lineSep?.toByteArray(Charsets.UTF_8))
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 文件转码
     * @param file
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun getEncoding(file: File): String? {
        val inputStream = FileInputStream(file)
        val buf = ByteArray(3)
        var code: String? = null
        // buf always has length 3, so getEncoding(bytes) never returns null here. Missing bytes
        // stay 0, so an empty or short file yields "GBK" at first.
        inputStream.use { it.read(buf) }
        code = getEncoding(buf)
        // Without a BOM, a file whose whole content decodes as UTF-8, as string2File and
        // stringList2File write it, is UTF-8 as well.
        if (code == "GBK") {
            try {
                Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(file.readBytes()))
                code = "UTF-8"
            } catch (e: CharacterCodingException) {
                // Not valid UTF-8, so it stays GBK.
            }
        }
        return code
    }

    /**
     * 字符串转码
     * @param str
     * @return
     */
    fun getEncoding(str: String): String? {
        // Only a string starting with U+FEFF encodes to EF BB BF, so any other string yields
        // "GBK".
        return getEncoding(str.toByteArray(Charsets.UTF_8))
    }

    /**
     * 流转码
     * @param bytes
     * @return
     */
    fun getEncoding(bytes: ByteArray): String? {
        // Fewer than 3 bytes gives null. A UTF-8 BOM gives "UTF-8". Anything else, including
        // BOM-less UTF-8, gives "GBK".
        return if (bytes.size >= 3) {
            if (bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()) {
                //utf-8
                "UTF-8"
            } else {
                "GBK"
            }
        } else null
    }

    /**
     * 获取拓展名
     *
     * @param filePath 文件路径
     * @return 拓展名
     */
    fun getFileExtension(filePath: String): String {
        // The last '.' anywhere counts: "a.tar.gz" gives "gz", "dir.v2/file" gives "v2/file", and
        // no dot gives "".
        val lastPoi = filePath.lastIndexOf('.')
        return if (lastPoi >= 0) filePath.substring(lastPoi + 1) else ""
    }

    /**
     * 复制文件
     *
     * @param source 原文件
     * @param dest   目标文件
     * @throws IOException 错误
     */
    @Throws(IOException::class)
    fun copyFile(source: File, dest: File) {
        // The streams opened here are handed on, and their channels are closed in the overload's
        // finally block.
        copyFile(FileInputStream(source), FileOutputStream(dest))
    }

    /**
     * 复制文件
     *
     * @param input  输入流
     * @param output 输出流
     * @throws IOException 错误
     */
    @Throws(IOException::class)
    fun copyFile(input: FileInputStream, output: FileOutputStream) {
        var inputChannel: FileChannel? = null
        var outputChannel: FileChannel? = null
        try {
            inputChannel = input.channel
            outputChannel = output.channel
            // Copies inputChannel.size() bytes into dest starting at position 0. Exceptions are
            // printed and rethrown, so callers learn that the copy failed.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size())
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            inputChannel?.close()
            outputChannel?.close()
        }

    }

    /**
     * 删除文件或文件夹
     *
     * @param filePath 地址
     * @return 是否成功
     */
    fun delete(filePath: String): Boolean {
        val file = File(filePath)
        if (file.exists()) {
            if (file.isFile) {
                return file.delete()
            } else if (file.isDirectory) {
                var flag = true
                // Children are deleted depth-first. The directory itself is removed only if every
                // child was deleted. A missing path returns false.
                file.listFiles()?.forEach { if (!delete(it.absolutePath)) flag = false }
                if (flag) return file.delete()
            }
        }
        return false
    }

    /**
     * 获取应用内部文件目录路径
     */
    fun getFilesDir(context: Context): String? {
        return context.filesDir?.absolutePath
    }

    /**
     * 获取Android系统外部存储的公有（所有App共用）存储路径
     */
    fun getExternalStorageDirectory(): String {
        return Environment.getExternalStorageDirectory().absolutePath
    }

    /**
     * 获取缓存路径
     */
    fun getExternalCacheDir(context: Context): String? {
        return context.externalCacheDir?.absolutePath
    }

    /**
     * 获取应用外部存储中指定类型的目录路径
     */
    fun getExternalFilesDir(context: Context, type: String = Environment.DIRECTORY_DOWNLOADS): String? {
        return context.getExternalFilesDir(type)?.absolutePath
    }

    /**
     * Uri -> 文件
     *
     * @param context 上下文
     * @param uri     文件的uri地址
     */
    fun uriToFile(context: Context, uri: Uri): File? {
        var file: File? = null
        when (uri.scheme) {
            "file" -> {// file:///
                file = uri.path?.let { File(it) }
            }
            ContentResolver.SCHEME_CONTENT -> {// content://
                try {
                    val cursor = context.contentResolver
                        .query(uri, null, null, null, null, null)
                    var displayName: String? = null
                    if (cursor != null && cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0) {
                            // Reduced to its last path segment, with "", "." and ".." rejected, so
                            // the copy always lands directly in externalCacheDir.
                            displayName = cursor.getString(index)?.let { File(it).name }
                                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                        }
                    }
                    cursor?.close()
                    if (null != displayName) {
                        var input: InputStream? = null
                        file = File(context.externalCacheDir, displayName)
                        // A cached file with the same name is replaced.
                        if (file.exists()) file.delete()
                        input = context.contentResolver.openInputStream(uri)
                        // use closes both streams, also when opening, reading or writing throws.
                        input.use {
                            FileOutputStream(file).use { out ->
                                input?.run {
                                    // The whole stream is buffered in memory before being written out.
                                    val outputStream = ByteArrayOutputStream(Math.max(8192, available()))
                                    val temp = ByteArray(8192)
                                    var len = read(temp)
                                    while (len >= 0) {
                                        outputStream.write(temp, 0, len)
                                        len = read(temp)
                                    }
                                    val bytes = outputStream.toByteArray()
                                    out.write(bytes)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed copy gives null, not the empty or partial cache file.
                    file = null
                }

            }
        }
        // Null for schemes other than file and content, when no usable display name is found, or
        // when the copy fails.
        return file
    }

    /**
     * 保存Bitmap到文件（仅支持String文件路径）
     */
    fun saveBitmapFile(bitmap: Bitmap, filePath: String): File? {
        return saveBitmapFile(bitmap, File(filePath))
    }

    /**
     * Bitmap -> File
     */
    fun Bitmap.saveFile(file: File): File? {
        return saveBitmapFile(this, file)
    }

    /**
     * 文件转Base64
     */
    fun fileToBase64(file: File): String? {
        try {
            val inputFile = FileInputStream(file)
            // Buffer sized from file.length() converted to Int, then filled by a single read call.
            val buffer = ByteArray(file.length().toInt())
            inputFile.read(buffer)
            inputFile.close()
            // Base64.DEFAULT inserts line breaks into the output.
            return Base64.encodeToString(buffer, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Base64 -> File
     */
    fun base64ToFile(base64: String, file: File) {
        try {
            val decodeBuffer = Base64.decode(base64, Base64.DEFAULT)
            val fos = FileOutputStream(file)
            fos.write(decodeBuffer)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * byte(字节)根据长度转成带单位的长度显示
     *
     * @param length 文件大小
     * @return 文件长度
     */
    fun lengthFormat(length: Long): String {
        // Units step by 1024. For example, 1536 gives "1.50 KB" and 1048576 gives "1.00 MB".
        // Locale.ENGLISH keeps '.' as the decimal separator.
        val size = length.toDouble()
        val kiloByte = 1024L.toDouble()
        if (size < kiloByte) {
            return String.format(Locale.ENGLISH, "%.2f B", size)
        }

        val megaByte = 1048576L.toDouble()
        if (size < megaByte) {
            return String.format(Locale.ENGLISH, "%.2f KB", size / kiloByte)
        }

        val gigaByte = 1073741824L.toDouble()
        if (size < gigaByte) {
            return String.format(Locale.ENGLISH, "%.2f MB", size / megaByte)
        }

        val teraBytes = 1099511627776L.toDouble()
        return if (size < teraBytes) {
            String.format(Locale.ENGLISH, "%.2f GB", size / gigaByte)
        } else String.format(Locale.ENGLISH, "%.2f TB", size / teraBytes)
    }

    /**
     * File -> Uri（通过FileProvider）
     */
    fun File.toUri(context: Context): Uri? {
        return try {
            // The authority is "<packageName>.provider" and must match the FileProvider declared
            // for the app. Any exception, such as a file outside the configured paths, returns
            // null.
            androidx.core.content.FileProvider.getUriForFile(context
                , "${context.applicationContext.packageName}.provider"
                , this@toUri)
        } catch (e: Exception) {
            null
        }

    }

    /**
     * 保存Bitmap到文件
     */
    fun saveBitmapFile(bitmap: Bitmap, file: File): File? {
        val bos: BufferedOutputStream
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            // 以WEBP格式、质量75压缩保存
            val compressed = bitmap.compress(Bitmap.CompressFormat.WEBP, 75, bos)
            bos.flush()
            bos.close()
            // A failed compress leaves no file behind, so a caller that reuses an existing file
            // tries again later.
            if (!compressed) {
                file.delete()
                return null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Null signals failure. On success the same File is returned.
            return null
        }
        return file
    }
}
