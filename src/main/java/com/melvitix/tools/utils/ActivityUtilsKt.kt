@file:JvmName("ActivityUtilsKt")

package com.melvitix.tools.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity

inline fun <reified T : FragmentActivity> startActivity(
    bundle: Bundle? = null,
    sharedElement: View? = null
) = ActivityUtils.getCurrentActivity()
    ?.startActivity<T>(bundle, sharedElement)

/**
 * Starts T with the bundle as extras; a shared element, if given, runs a scene transition under its
 * transitionName.
 */
inline fun <reified T : Activity> FragmentActivity.startActivity(bundle: Bundle?, sharedElement: View?) = startActivity(
    Intent(this, T::class.java).apply { if (bundle != null) putExtras(bundle) },
    sharedElement?.let { ActivityOptionsCompat.makeSceneTransitionAnimation(this, it, it.transitionName).toBundle() }
)
