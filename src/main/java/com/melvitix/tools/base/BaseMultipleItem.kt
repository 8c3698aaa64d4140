/*
 * One row of a multi-type RecyclerView list, carrying its data, an optional tag, a viewType and
 * ways to inflate and bind its ViewBinding. The adapter calls an internal onBind with itself and
 * the holder. That call stores the adapter, the holder and the current position, rebuilds the
 * binding from the holder's itemView and then runs the subclass onBind. adapter, viewHolder and
 * binding throw if read before the first bind. adapterItem builds such items from a ViewBinding
 * class by reflecting on its static inflate and bind methods.
 */
package com.melvitix.tools.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * BaseMultipleRecyclerViewAdapter子 Item 类
 * @param tag  标记
 * @param data 数据
 */
abstract class BaseMultipleItem<B : ViewBinding, D>(
    var data: D, var tag: String? = null
) {

    /**
     * Binding
     */
    lateinit var binding: B
        private set

    /**
     * Adapter
     */
    lateinit var adapter: BaseMultipleRecyclerViewAdapter
        private set

    /**
     * ViewHolder
     */
    lateinit var viewHolder: BaseMultipleViewHolder
        private set

    /**
     * payloads
     */
    lateinit var payloads: List<Any>
        private set

    /**
     * Position
     */
    private var bindingAdapterPosition = NO_POSITION

    /**
     * ViewType
     */
    abstract val viewType: Int

    /**
     * 创建 ViewBinding
     */
    abstract fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): B

    /**
     * 绑定 ViewBinding
     */
    abstract fun onBindViewBinding(rootView: View): B

    /**
     * onBindHolder
     */
    abstract fun onBind()


    // ==========
    // = onBind =
    // ==========

    /**
     * onBindHolder
     */
    internal fun onBind(adapter: BaseMultipleRecyclerViewAdapter, viewHolder: BaseMultipleViewHolder) {
        this.adapter = adapter
        this.viewHolder = viewHolder
        // The position is a snapshot taken at bind time; until the first bind it stays NO_POSITION
        // (-1).
        this.bindingAdapterPosition = viewHolder.bindingAdapterPosition
        // onBindViewBinding
        binding = onBindViewBinding(viewHolder.itemView)
        onBind()
    }

    /**
     * onBindHolder
     */
    internal fun onBind(adapter: BaseMultipleRecyclerViewAdapter, viewHolder: BaseMultipleViewHolder, payloads: List<Any>) {
        // Only this overload sets payloads, so after a bind through the other overload payloads
        // either throws or still holds the list from an earlier payload bind.
        this.payloads = payloads
        this.adapter = adapter
        this.viewHolder = viewHolder
        this.bindingAdapterPosition = viewHolder.bindingAdapterPosition
        // onBindViewBinding
        binding = onBindViewBinding(viewHolder.itemView)
        onBind()
    }


    // ==========
    // = Public =
    // ==========

    /** 获取到BaseMultipleItem 在列表中真实Position*/
    open val position: Int
        get() {
            return bindingAdapterPosition
        }

    /** 获取Context*/
    val context: Context
        get() {
            return adapter.context
        }

    /** 单击Item监听*/
    fun onClick(view: View) {
        // Passes the bind-time position along with the view to the adapter.
        adapter.onClick(view, position)
    }

    /** 长按Item监听*/
    fun onLongClick(view: View) {
        adapter.onLongClick(view, position)
    }

    /** 当前position是否多选*/
    val isChecked: Boolean get() = adapter.isChecked(position)


    /** 调用当前Item刷新*/
    fun changed() {
        adapter.notifyItemChanged(position)
    }

    /** 是否初始化 Binding*/
    val isInitialized: Boolean get() = this::binding.isInitialized
}

inline fun <reified B : ViewBinding, D> adapterItem(data: D, tag: String, crossinline onBind: BaseMultipleItem<B, D>.() -> Unit = {}): BaseMultipleItem<B, D> = object : BaseMultipleItem<B, D>(data, tag) {

    // The generated binding class exposes static bind/inflate methods, looked up reflectively once per item
    private val bind: Method by lazy { B::class.java.getMethod("bind", View::class.java) }
    // Needs a static three-argument inflate(LayoutInflater, ViewGroup, boolean); a binding class
    // without it fails with NoSuchMethodException on first use.
    private val inflate: Method by lazy { B::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }

    // Items built from the same binding class share one viewType, while different classes normally
    // differ, though hash codes are not guaranteed distinct.
    override val viewType: Int = B::class.java.hashCode()

    override fun onBind() {
        onBind.invoke(this)
    }

    // invoke gets a null receiver because the method is static; the unchecked cast relies on it
    // returning B.
    override fun onInflateViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): B = inflate.invoke(null, inflater, parent, attachToParent) as B

    override fun onBindViewBinding(rootView: View): B = bind.invoke(null, rootView) as B
}

/**
 * Each element becomes its own item sharing tag and onBind; an empty list gives an empty list.
 */
inline fun <reified B : ViewBinding, D> adapterItems(data: List<D>, tag: String, crossinline onBind: BaseMultipleItem<B, D>.() -> Unit = {}): List<BaseMultipleItem<B, D>> = data.map { adapterItem(it, tag, onBind) }
