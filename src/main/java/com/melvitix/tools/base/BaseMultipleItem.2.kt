package com.melvitix.tools.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

inline fun <reified B : ViewBinding, D> adapterItem(data: D, tag: String, crossinline onBind: BaseMultipleItem<B, D>.() -> Unit = {}): BaseMultipleItem<B, D> = object : BaseMultipleItem<B, D>(data, tag) {

    // The generated binding class exposes static bind/inflate methods, looked up reflectively once per item
    private val bind: Method by lazy { B::class.java.getMethod("bind", View::class.java) }
    // The generated inflate takes a primitive boolean, so the boxed Boolean class would make
    // getMethod throw NoSuchMethodException.
    private val inflate: Method by lazy { B::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }

    // Every item built with the same binding class reports the same view type, so the adapter can
    // recycle their views interchangeably.
    override val viewType: Int = B::class.java.hashCode()

    override fun onBind() {
        onBind.invoke(this)
    }

    // The receiver is null because inflate is static.
    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): B = inflate.invoke(null, inflater, parent, attachToParent) as B

    override fun onBindViewBinding(rootView: View): B = bind.invoke(null, rootView) as B
}

/**
 * Each element gets its own item sharing the tag and onBind; an empty list yields an empty list.
 */
inline fun <reified B : ViewBinding, D> adapterItems(data: List<D>, tag: String, crossinline onBind: BaseMultipleItem<B, D>.() -> Unit = {}): List<BaseMultipleItem<B, D>> = data.map { adapterItem(it, tag, onBind) }
