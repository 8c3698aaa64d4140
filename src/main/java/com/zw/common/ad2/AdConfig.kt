/*
 * A Parcelable ad setup with a custom type, show and click limits that default to -1, and lists of
 * pools and scenes.
 */
package com.zw.common.ad2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AdConfig(
    var customType: String?,
    var maxShowLimit: Int = -1,
    var maxClickLimit: Int = -1,
    var pools: List<AdPool>?,
    var scenes: List<AdScene>?,
) : Parcelable
