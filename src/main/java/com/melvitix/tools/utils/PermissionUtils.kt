package com.melvitix.tools.utils

import android.content.Context
import android.content.pm.PackageManager

import com.bumptech.glide.c_2

object PermissionUtils {

    fun Context.checkPermission(permission: String): Boolean {

        return c_2.d(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stops at the first denied permission. It is true only if all are granted, and an empty array
     * gives true.
     */
    fun Context.checkPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (!this.checkPermission(permission)) {
                return false
            }
        }
        return true
    }
}
