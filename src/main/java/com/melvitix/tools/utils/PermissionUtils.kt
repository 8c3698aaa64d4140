/*
 * Context extensions report whether one permission, or every permission in an array, is granted
 * right now; the array check stops at the first denied permission and returns true for an empty
 * array.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

object PermissionUtils {

    fun Context.checkPermission(permission: String): Boolean {

        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun Context.checkPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (!this.checkPermission(permission)) {
                return false
            }
        }
        return true
    }
}
