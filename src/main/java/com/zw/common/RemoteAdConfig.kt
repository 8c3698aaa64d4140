package com.zw.common

import androidx.annotation.Keep
import com.zw.common.ad2.AdConfig

/**
 * The ad config as Remote Config (GLB_Conf_1_2_7) or the bundled JSON gives it: oldConfig is
 * used once the cold-start count exceeds a non-zero coldStander, else newConfig.
 */
@Keep
data class RemoteAdConfig(
    var coldStander: Int,
    var newConfig: AdConfig?,
    var oldConfig: AdConfig?,
)
