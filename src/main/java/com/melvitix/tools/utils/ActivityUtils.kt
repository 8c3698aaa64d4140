/*
 * Keeps a process-wide stack of FragmentActivity instances that callers push with add and drop
 * with remove, and treats the newest entry that is not finishing as the current activity.
 * Navigation by name starts a class registered through addRouter from that current activity. The
 * close methods call finish on matching entries without removing them, so entries stay listed
 * until remove is called. When rebootAfterRecycling is set, the onCreate hook restarts that class
 * in a fresh task instead of restoring an activity recreated from saved state.
 */
package com.melvitix.tools.utils

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

object ActivityUtils {

    val list: MutableList<FragmentActivity> = arrayListOf()
    private val routerMap: MutableMap<String, Class<*>> by lazy { mutableMapOf() }

    /**
     * Activity回收后自动重启, boolean返回true代表拦截不启动类
     */
    var onCreate: (activity: FragmentActivity, savedInstanceState: Bundle?) -> Boolean =
        { activity, savedInstanceState ->
            if (savedInstanceState != null && rebootAfterRecycling != null) {
                // A non-null savedInstanceState means the activity is being recreated, so it is
                // replaced by the rebootAfterRecycling class.
                activity.startActivity(
                    Intent(activity, rebootAfterRecycling!!).apply {
                        // CLEAR_TASK together with NEW_TASK drops every activity of the existing
                        // task before the new one starts.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
                activity.finish()
                true
            } else {
                false
            }
        }

    /**
     * Activity回收后自动重启
     */
    var rebootAfterRecycling: Class<*>? = null

    fun addRouter(name: String, clazz: Class<*>) {
        routerMap[name] = clazz
    }

    /**
     * 根据路径启动Activity
     */
    fun router(name: String, bundle: Bundle? = null): Boolean {
        val activity = getCurrentActivity()
        if (activity != null) {
            // An unregistered name skips the block and falls through to false, as does having no
            // current activity.
            routerMap[name]?.apply {
                val intent = Intent(activity, this)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                activity.startActivity(intent)
                return true
            }
        }
        return false
    }

    /**
     * 加入
     */
    fun add(a: FragmentActivity) {
        list.add(a)
    }

    /**
     * 移除
     */
    fun remove(a: FragmentActivity) {
        list.remove(a)
    }

    /**
     * 关闭跟c类型相同的Activity
     */
    fun closeAll(c: Class<*>) {
        list.forEach {
            if (it.javaClass == c) {
                it.finish()
            }
        }
    }

    /**
     * 关闭跟a相同的Activity
     */
    fun closeRepeat(a: FragmentActivity) {
        list.forEach {
            // Runtime classes are compared exactly, so a subclass of a's class stays open; a
            // itself is skipped.
            if (it != a && it.javaClass == a.javaClass) {
                it.finish()
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    fun closeAll() {
        list.forEach { it.finish() }
    }

    /**
     * 关闭所有除了c外的Activity
     */
    fun closeAllExceptThis(c: Class<*>) {
        list.forEach {
            if (it.javaClass != c) {
                it.finish()
            }
        }
    }

    /**
     * 关闭所有除了[a]外的Activity
     */
    fun closeAllExceptThis(a: FragmentActivity) {
        list.forEach {
            if (it != a) {
                it.finish()
            }
        }
    }

    /**
     * 获取当前的Activity
     */
    @get:JvmName("currentActivity") val currentActivity: FragmentActivity? get() = getCurrentActivity()
    fun getCurrentActivity(): FragmentActivity? {
        if (list.isEmpty()) {
            return null
        }

        // Scans from the newest entry backward; e.g. with [A, B] where B is finishing, A is
        // returned.
        for (i in list.indices.reversed()) {
            if (!list[i].isFinishing) {
                return list[i]
            }
        }

        return null
    }

    /**
     * 获取上个Activity
     */
    fun getPrevActivity(): FragmentActivity? {
        if (list.size > 1) {

            // Starts one below the top and never looks at the last entry, so with [A, B, C] where
            // B is finishing, A is returned whatever C's state is.
            for (i in list.size - 2 downTo 0) {
                if (!list[i].isFinishing) {
                    return list[i]
                }
            }
        }

        return null
    }

    /**
     * 是否存在某个Activity
     * @param c 目标Activity类
     */
    fun exist(c: Class<*>): Boolean {
        list.forEach {
            if (it.javaClass == c) {
                return true
            }
        }
        return false
    }

    /**
     * 返回
     */
    fun back() {
        if (list.isNotEmpty()) {
            // Finishes the newest entry even if it is already finishing.
            list[list.size - 1].finish()
        }
    }
}
