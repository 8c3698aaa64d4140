/*
 * Extensions on FragmentActivity that read intent extras and forward result and permission
 * requests to BaseActivity; JvmName exposes them to Java as static methods of BaseActivityKt.
 */
@file:JvmName("BaseActivityKt")

package com.melvitix.tools.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity

/**
 * 获取页面参数
 */
inline fun <reified T> FragmentActivity.getExtra(name: String) : T? {
    // A missing intent, missing extras or a missing key yields null. A value of another type also
    // yields null through the safe cast. For a generic T, only the erased class is checked.
    val param = intent?.extras
    if (param != null) {
        return param.get(name) as? T
    }
    return null
}

/**
 * 拉起一般Activity
 */
fun FragmentActivity.startActivityForResult(intent: Intent, callback: ((ActivityResult) -> Unit)? = null) {
    // Members win over extensions, so the smart-cast call reaches BaseActivity's internal method
    // instead of recursing; any other FragmentActivity ignores the request and never calls back.
    if (this is BaseActivity<*>) {
        startActivityForResult(intent, callback)
    }
}

/**
 * 拉起一般授权
 */
fun FragmentActivity.requestPermission(permission: String, callback: ((Boolean) -> Unit)? = null) {
    if (this is BaseActivity<*>) {
        requestPermission(permission, callback)
    }
}

/**
 * 拉起多权限授权
 */
fun FragmentActivity.requestPermissions(permissions: Array<String>, callback: ((Map<String, Boolean>) -> Unit)? = null) {
    if (this is BaseActivity<*>) {
        requestPermissions(permissions, callback)
    }
}
