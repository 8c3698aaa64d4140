package com.video.mediacore.db.model

import androidx.annotation.Keep
import app.ads.PixelQuality

@Keep
data class MediaEntity(
    var title: String = "",//视频名称
    var size: Long = 0,//视频大小
    var playTime: Long = 0,//已经播放时间
    var isPrivate: Boolean = false,//是否为私密视频
    var sourceLink: String = "",//来源链接
    var storageLocationPath: String = "",//保存位置的地址
    var videoFormat: PixelQuality = PixelQuality.UN_KNOW,//视频格式分辨率
    var videoType: String = "",//视频后缀格式
    var coverImagePath: String = "",//封面路径
    var totalTime: Long = 0,//视频时长
    var isDelete: Boolean = false,//是否为删除数据
    var createTime: Long = 0,//创建时间
) {

}
