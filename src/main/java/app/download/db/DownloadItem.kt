/*
 * Wraps one row of data as a list item that builds its DownloadItemBinding by reflection and, on
 * bind, hands itself or its binding to a click handler.
 */
package app.download.db

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.zw.downloader.DownloadTask
import app.ui.binding2.DownloadItemBinding

class DownloadItem(data: Any?, click: DownloadBindingAction?) :
    BaseMultipleItem<DownloadItemBinding, Any?>(data, null) {
    private val click: ((BaseMultipleItem<*, *>) -> Unit)? = click

    /**
     * Derived only from the binding class name, so every DownloadItem reports the same view type.
     */
    override val viewType: Int get() = DownloadItemBinding::class.java.name.hashCode()
    /**
     * The static inflate and bind methods of the binding class are looked up once per item on
     * first use and invoked with a null receiver.
     */
    private val viewBindInflate by lazy {
        DownloadItemBinding::class.java.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
    }
    private val viewBind by lazy {
        DownloadItemBinding::class.java.getDeclaredMethod(
            "bind",
            View::class.java
        )
    }

    /**
     * The constructor click wins; only when it is null is the adapter binder registered under
     * "BindingClassName&DownloadTaskClassName" used, and its block receives the binding rather
     * than this item.
     */
    override fun onBind() {
        // Own click first, then the block registered on the adapter for this binding/data pair
        val block = (adapter.binders[DownloadItemBinding::class.java.name + "&" + DownloadTask::class.java.name] as BaseMultipleRecyclerViewAdapter.Binder<DownloadItemBinding, DownloadTask>?)?.block
        (click ?: { _ -> block?.invoke(binding) }).invoke(this)
    }

    override fun onBindViewBinding(rootView: View): DownloadItemBinding {
        return viewBind.invoke(null, rootView) as DownloadItemBinding
    }

    override fun onInflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): DownloadItemBinding {
        return viewBindInflate.invoke(
            null,
            inflater,
            parent,
            attachToParent
        ) as DownloadItemBinding
    }
}
