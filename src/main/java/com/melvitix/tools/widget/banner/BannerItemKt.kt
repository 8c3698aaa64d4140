/*
 * Builds BannerItem instances for any ViewBinding type by looking up its static inflate and bind
 * methods, then forwards onBind to the caller's lambda. bannerItems maps a data list to one item
 * per element, sharing the same tag and onBind lambda.
 */
@file:JvmName("BannerItemKt")

package com.melvitix.tools.widget.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.base.BaseMultipleItem

/**
 * 通过反射调用ViewBinding的inflate和bind方法创建轮播项
 */
inline fun <reified B : ViewBinding, D> bannerItem(
    data: D,
    tag: String? = null,
    noinline onBind: BaseMultipleItem<B, D>.() -> Unit = {}
): BannerItem<B, D> {
    return object : BannerItem<B, D>(data, tag) {

        /**
         * Resolved lazily per item instance, so each item does its own lookup on first use. The
         * receiver is null because generated ViewBinding methods are static.
         */
        private val bind by lazy { B::class.java.getMethod("bind", View::class.java) }
        private val inflate by lazy {
            B::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
        }

        /**
         * Every item made here reports viewType -1.
         */
        override var viewType = -1

        override fun onInflateViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): B {
            // Argument order must match the signature looked up above: inflater, parent, then the
            // primitive boolean.
            return inflate.invoke(null, inflater, parent, attachToParent) as B
        }

        override fun onBindViewBinding(rootView: View): B {
            return bind.invoke(null, rootView) as B
        }

        override fun onBind() {
            onBind.invoke(this)
        }
    }
}

inline fun <reified B : ViewBinding, D> bannerItems(
    data: List<D>,
    tag: String? = null,
    noinline onBind: BaseMultipleItem<B, D>.() -> Unit
): List<BannerItem<B, D>> {
    return data.map { bannerItem(it, tag, onBind) }
}
