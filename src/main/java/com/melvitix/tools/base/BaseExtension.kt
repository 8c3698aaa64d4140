/*
 * A singleton of Kotlin extension helpers. It holds an application-wide Context weakly and uses it
 * to resolve colors. It walks ContextWrapper chains to find an Activity or a Lifecycle, converts
 * between objects and JSON with a fresh Gson per call, builds OkHttp JSON request bodies and wraps
 * blocks that may throw. init must run before the color property is read, because the lateinit
 * context throws when unset; after the referenced Context is collected, colors fall back to 0.
 */
package com.melvitix.tools.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object BaseExtension {

    /**
     * Held weakly, so the referenced Context can still be garbage collected; each init call
     * replaces the earlier reference.
     */
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        this.context = WeakReference(context)
    }

    /**
     * 获取Color
     */
    @get:ColorInt
    val Int.color: Int
        get() {
            // The receiver Int is used as a color resource id; a collected Context yields 0, which
            // as ARGB is fully transparent.
            return context.get()?.let { ContextCompat.getColor(it, this) } ?: 0
        }

    /**
     * 获取Activity 比如Context 为Service就不能获取了就会返回空
     */
    val Context.activity: FragmentActivity?
        get() {
            var context: Context? = this
            // Unwraps ContextWrapper layers through baseContext until a FragmentActivity appears;
            // an Application or Service context ends the chain with no match and yields null.
            while (context is ContextWrapper) {
                if (context is FragmentActivity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

    /**
     * Context 转 getLifecycle
     */
    val Context.lifecycle: Lifecycle?
        get() {
            var context: Context? = this
            while (context is ContextWrapper) {
                // Any LifecycleOwner in the chain is accepted, so a non-Fragment activity that
                // owns a Lifecycle still yields it here.
                if (context is LifecycleOwner) {
                    return context.lifecycle
                }
                context = context.baseContext
            }
            return null
        }

    /**
     * TabLayout 绑定 ViewPager2，func 用于配置每个 Tab
     */
    fun TabLayout.setupWithViewPager(viewPager2: ViewPager2, func: (TabLayout.Tab, Int) -> Unit): TabLayoutMediator {
        // The mediator is attached before it is returned, so tabs are created at once; keep the
        // returned instance to detach it later.
        return TabLayoutMediator(this, viewPager2) { tab, position ->
            func.invoke(tab, position)
        }.apply { attach() }
    }


    /**
     * Kotlin 泛型获取一个类型
     */
    inline fun <reified T> Any.asType(): T? {
        // Safe cast: a mismatched type yields null instead of a ClassCastException; type arguments
        // of T are erased, so only the raw class is checked.
        return this as? T
    }

    /**
     * Kotlin 泛型判断某个类型
     */
    inline fun <reified T> Any.isType(): Boolean {
        return this is T
    }


    /**
     * json转对象泛型 具体类型
     */
    inline fun <reified T> String.asObject(): T? {
        return try {
            // T::class.java drops type arguments, so for T = List<Foo> Gson parses the elements as
            // its default maps, not as Foo; malformed JSON is caught and gives null.
            Gson().fromJson(this, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * json转对象泛型 具体类型
     */
    inline fun <reified T> JsonObject.asObject(): T? {
        return try {
            // The anonymous TypeToken subclass is created with reified T, so the full generic
            // type, including type arguments, reaches Gson.
            Gson().fromJson(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 对象转 JsonObject
     */
    val Any.asJsonObject: JsonObject
        get() {
            // toJsonTree must yield a JSON object; a receiver that serialises to an array or
            // primitive, such as a List or a String, makes asJsonObject throw
            // IllegalStateException.
            return Gson().toJsonTree(this).asJsonObject
        }

    /**
     * 对象转 Json String
     */
    val Any.asJson: String
        get() {
            return Gson().toJson(this)
        }

    /**
     * 递归获取其所有子 View
     * @param T 要查找的 View 类型泛型
     * @param clazz 要查找的 View 类型
     */
    fun <T : View> View.getChildViews(clazz: Class<T>): List<T> {
        val result = mutableListOf<T>()
        // A match is collected without looking inside it, so a matching ViewGroup hides matching
        // descendants; for example, searching for ViewGroup from a root ViewGroup returns only the
        // root.
        if (clazz.isInstance(this)) {
            clazz.cast(this)?.let { result.add(it) }
        } else if (this is ViewGroup) {
            for (i in 0 until this.childCount) {
                result.addAll(getChildAt(i).getChildViews(clazz))
            }
        }
        return result
    }

    /**
     * 设置字符串内容到剪贴板
     */
    fun Context.copyToClipboard(cs: CharSequence) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.setPrimaryClip(
            ClipData.newPlainText(
                "Label", cs
            )
        )
    }

    /**
     * RecyclerView 调用此方法  关闭下次动画
     */
    fun RecyclerView.cancelNextAnimation() {
        val itemAnimator = this.itemAnimator
        // Only a SimpleItemAnimator has this flag; once cleared, change animations stay off for
        // all later updates until it is set again.
        if (itemAnimator is SimpleItemAnimator) itemAnimator.supportsChangeAnimations = false
    }

    /**
     * JSON 字符串转 RequestBody
     */
    val String.requestBody: RequestBody
        get() {
            // The body is always tagged as UTF-8 JSON; the string content itself is not checked.
            return toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

    /**
     * try 语句 try catch 方法封装
     * block 抛出异常或返回空时返回 def
     */
    fun <R> tryCatch(def: R, block: () -> R?): R {
        // def is returned both when block throws and when it returns null; only Exception is
        // caught, so an Error still propagates.
        var ret = def
        try {
            block()?.let {
                ret = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }
}
