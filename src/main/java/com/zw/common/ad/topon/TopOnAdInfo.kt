/*
 * Holds one TopOn ad's unit name, id, format and scene, plus the SDK's ad info or error; every
 * field has a default.
 */
package com.zw.common.ad.topon

import androidx.annotation.Keep
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

@Keep
data class TopOnAdInfo(
    var platform: String = "TopOn",
    var unitName: String = "",
    var unitId: String = "",
    var format: String = "",
    var scene: String = "",
    var atAdInfo: ATAdInfo? = null,
    var adError: AdError? = null,
)
