/*
 * Holds a video's display metadata together with its File, and toEntity turns it into a
 * MediaEntity for storage.
 */
package com.video.mediacore.db.model

import androidx.annotation.Keep
import com.melvitix.tools.utils.FileUtils
import app.ads.PixelQuality
import java.io.File

@Keep
data class MediaWrapper(
    var title: String = "",//视频名称
    var coverImagePath: String = "",//封面路径
    var totalTime: Long = 0,//视频时长
    var sourceLink: String = "",//来源链接
    var videoFormat: PixelQuality = PixelQuality.UN_KNOW,//视频格式分辨率
    var playTime: Long = 0,//已经播放时间
    var file: File,
) {
    /**
     * Size is read when this is called (File.length gives 0 for a missing file). The path is
     * absolute, isPrivate and isDelete are false, and createTime is the current epoch
     * milliseconds.
     */
    fun toEntity(): MediaEntity {
        return MediaEntity(
            title,
            file.length(),
            playTime,
            false,
            sourceLink,
            file.absolutePath,
            videoFormat,
            FileUtils.getFileExtension(file.absolutePath),
            coverImagePath,
            totalTime,
            false,
            System.currentTimeMillis()
        )
    }

}
