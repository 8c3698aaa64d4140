package com.melvitix.tools.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.Handler
import java.io.File

/**
 * Wraps DownloadManager for a single URL. Each instance tracks one download id, so calling
 * download() again replaces the id that polling and the receiver query.
 */
class DownloadUtils(
    val context: Context,
    // 下载文件的url
    val url: String,
    // 下载到本地的路径 (为空时下载到应用的下载目录)
    var path: String? = null
) {
    private var downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    // 下载id(设置下载之后才会得到)
    private var downloadId: Long = 0

    // 文件名
    private val name = getFileNameByUrl(url)

    // 获取文件当前下载的百分比
    private fun getDownloadPercent(id: Long): Int {
        // Percent is downloaded bytes * 100 / total bytes, so 512 of 2048 bytes gives 25. Returns
        // 0 when the id has no row or the total size is not known yet (-1 or 0).
        val query = DownloadManager.Query().setFilterById(id)
        downloadManager.query(query).let {
            return if (it.moveToFirst()) {
                val soFar = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val all = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                // Both columns are read before the cursor is closed, so the division after it
                // needs no cursor.
                it.close()
                if (all > 0) (soFar * 100 / all).toInt() else 0
            } else {
                it.close()
                0
            }
        }

    }

    // 通过url获取文件名(去掉最后一个'/'之前的部分和'?'之后的参数)
    private fun getFileNameByUrl(url: String): String {
        val indexStart = url.lastIndexOf("/") // 最后一个'/'的位置
        val str = url.substring(indexStart + 1)
        val indexSearch = if (!str.contains("?")) str.length else str.indexOf("?")
        return str.substring(0, indexSearch) //截取字符串，最后形成文件名
    }

    /**
     * Set by the receiver on success, failure or removal, and cleared by download(). rPercent
     * checks it on each tick and stops rescheduling itself.
     */
    private var isEnd = false //  下载进度监听是否结束（下载完成/下载失败）

    var onPrepare: (() -> Unit)? = null// 准备下载回调
    var onSuccess: ((String?) -> Unit)? = null// 下载成功事件回调
    var onFail: ((Exception) -> Unit)? = null // 下载失败事件回调
    var onProgress: ((Int) -> Unit)? = null// 下载进度回调

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the object must be built on
     * a Looper thread. Progress callbacks run there.
     */
    private val handler = Handler()
    private val rPercent: Runnable = object : Runnable {
        override fun run() {
            // Polling also stops for good if onProgress is null on a tick. Setting it later does
            // not restart polling.
            if (isEnd || onProgress == null) return
            onProgress?.invoke(getDownloadPercent(downloadId))
            handler.postDelayed(this, 1000)
        }
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // ACTION_DOWNLOAD_COMPLETE is sent for any download. The status is read for this
            // instance's own downloadId, and statuses other than failed and successful are
            // ignored. A download that has no row any more (cancelled or removed) also ends the
            // listening.
            val query: DownloadManager.Query = DownloadManager.Query()
            query.setFilterById(downloadId)
            downloadManager.query(query).apply {
                if (moveToFirst()) {
                    val index: Int = getColumnIndex(DownloadManager.COLUMN_STATUS)
                    if (index >= 0) {
                        when (getInt(index)) {
                            // After the callback, the receiver unregisters itself, polling is
                            // stopped, and progress 100 is reported even though the download
                            // failed.
                            DownloadManager.STATUS_FAILED -> {//失败
                                onFail?.invoke(Exception("下载失败"))
                                context.unregisterReceiver(receiver)
                                isEnd = true // 下载进度监听结束
                                onProgress?.invoke(100)
                            }
                            DownloadManager.STATUS_SUCCESSFUL -> {// 成功
                                // path holds the absolute destination set in download().
                                onSuccess?.invoke(path)
                                context.unregisterReceiver(receiver)
                                isEnd = true  // 下载进度监听结束
                                onProgress?.invoke(100)
                            }
                            else -> {}
                        }
                    }
                } else {
                    context.unregisterReceiver(receiver)
                    isEnd = true // 下载已取消或删除，监听结束
                }
                close()
            }
        }
    }

    /**
     * Steps run in this order: build the request, resolve and store path, call onPrepare, enqueue,
     * then start polling and listen for completion.
     */
    fun download() {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedOverRoaming(false)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)//通知栏上显示下载进度
        request.setTitle(name)
        request.setDescription("文件正在下载中......")
        // A given path is used as the full file path, not as a directory. The url file name
        // applies only to the default location.
        val file = path?.let {
            File(it)
        } ?: File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)    // 未指定路径时使用默认下载目录
        request.setDestinationUri(Uri.fromFile(file))
        // Overwritten with the resolved absolute path so that onSuccess reports where the file
        // actually goes.
        path = file.absolutePath // 获取路径
        onPrepare?.invoke()
        // Assigned before polling and receiver registration, because both query by this id.
        downloadId = downloadManager.enqueue(request)
        // 开始监听下载进度
        isEnd = false
        handler.postDelayed(rPercent, 1000)
        context.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * The setters return this so callbacks can be chained before download().
     */
    fun setOnPrepare(onPrepare: () -> Unit): DownloadUtils {
        this.onPrepare = onPrepare
        return this
    }

    fun setOnSuccess(onSuccess: (String?) -> Unit): DownloadUtils {
        this.onSuccess = onSuccess
        return this
    }

    fun setOnFail(onFail: (Exception) -> Unit): DownloadUtils {
        this.onFail = onFail
        return this
    }

    fun setOnProgress(onProgress: (Int) -> Unit): DownloadUtils {
        this.onProgress = onProgress
        return this
    }
}
