@file:JvmName("ActivityUtilsKt")

package com.melvitix.tools.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

inline fun <reified T : FragmentActivity> startActivity(
    bundle: Bundle? = null,
    sharedElement: View? = null
) = ActivityUtils.getCurrentActivity()
    ?.startActivity<T>(bundle, sharedElement)
