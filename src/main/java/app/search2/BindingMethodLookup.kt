/*
 * Holds the reflection lookups that list items use to create and attach their view bindings. Each
 * value is a supplier meant for a lazy delegate, so a lookup runs once per owning item, the first
 * time its Method is needed.
 */
package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.video.webview.databinding.LayoutItemSearchEngineChangeBinding
import app.ui.binding3.PlainTextBinding
import app.ui.binding3.RecyclerTitleBinding
import java.lang.reflect.Method

/**
 * Suppliers for lazy reflection lookups of each binding's static inflate and bind
 * methods. A changed signature makes getDeclaredMethod throw NoSuchMethodException on first use,
 * not at startup.
 */
internal object BindingMethodLookup {
    /**
     * Matches the static inflate(LayoutInflater, ViewGroup, boolean). The primitive boolean class
     * is required, because the boxed Boolean class would not match that parameter.
     */
    val PRIMARY_INFLATE_METHOD: Function0<Method> = { LayoutItemSearchEngineChangeBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }
    /**
     * Matches the static bind(View), which attaches a binding to an already inflated row view.
     */
    val PRIMARY_BIND_METHOD: Function0<Method> = { LayoutItemSearchEngineChangeBinding::class.java.getDeclaredMethod("bind", View::class.java) }
    val SECONDARY_INFLATE_METHOD: Function0<Method> = { RecyclerTitleBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }
    val SECONDARY_BIND_METHOD: Function0<Method> = { RecyclerTitleBinding::class.java.getDeclaredMethod("bind", View::class.java) }
    val TERTIARY_INFLATE_METHOD: Function0<Method> = { PlainTextBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }
    val TERTIARY_BIND_METHOD: Function0<Method> = { PlainTextBinding::class.java.getDeclaredMethod("bind", View::class.java) }
}
