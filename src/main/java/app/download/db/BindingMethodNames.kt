package app.download.db

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.IconTextBinding
import java.lang.reflect.Method

/**
 * The static inflate and bind methods of the popup menu row's binding, looked up when first used.
 */
object BindingMethodNames {
    val INFLATE: () -> Method = {
        IconTextBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    }
    val BIND: () -> Method = { IconTextBinding::class.java.getMethod("bind", View::class.java) }
}
