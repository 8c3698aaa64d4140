/*
 * Mutable holders for one parsed video: source tag, page address, title, duration and cover, plus
 * downloadable resolution entries, each with dimensions, size, extension, and optional format id,
 * direct url and headers.
 */
package com.video.parser

import androidx.annotation.Keep
import com.melvitix.tools.base.Checker

@Keep
data class VideoBean(
    var from: String?, // 数据来源，FROM_YTDLP、FROM_SNIFFER
    var webUrl: String?, // 源地址
    var title: String?, // 视频标题
    var duration: Long, // 视频时长
    var cover: String?, // 封面图，可为空
    var resolutions: List<ResolutionBean>?, // 可下载的视频列表
    var isExtracted: Boolean // 判断当前资源是否已解析
) :
    Checker() {

    /**
     * The values expected in from, recording which extraction path produced the bean.
     */
    companion object {
        const val FROM_YTDLP = "FROM_YTDLP"
        const val FROM_SNIFFER = "FROM_SNIFFER"
    }

    @Keep
    data class ResolutionBean(
        var width: Int, // 视频像素
        var height: Int, // 视频像素
        var fileLength: Long, // 文件大小
        var ext: String?, // 文件扩展名
        var downloadType: String?, // 下载类型
        var formatId: String? = null, // 下载ID
        var url: String? = null, // 真实资源地址
        var headers: String? = null // 真实资源地址所需头部
    ) :
        Checker()

}
