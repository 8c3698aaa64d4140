/*
 * Binds Photo2 items to PhotoView pages. Each bind enqueues a Coil request that loads the item's
 * image into the page's PhotoView. The bind then reports that view and its layout position through
 * onGlideListener. The report happens right after the request is enqueued, whatever the load's
 * outcome, and again on every rebind.
 */
package com.melvitix.tools.widget.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.databinding.ItemPhotoBinding
import coil.imageLoader
import coil.request.ImageRequest

class Photo2Adapter(context: Context) :
    //实现泛型
    BaseRecyclerViewAdapter<ItemPhotoBinding, Photo2<Any>>(context) {
    var onGlideListener: OnGlideListener? = null
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemPhotoBinding {
        return ItemPhotoBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun onShow(binding: ItemPhotoBinding, data: Photo2<Any>, layoutPosition: Int) {
        val iv = binding.iv
        val image = data.image
        val imageLoader = iv.context.imageLoader
        val request = ImageRequest.Builder(iv.context)
        // Whatever object the item holds is passed to Coil as the request's data.
        request.data(image)
        request.target(iv)
        imageLoader.enqueue(request.build())
        // The activity compares the position with PhotoConst.position to decide whether this view
        // is the current page.
        onGlideListener?.onResourceReady(binding.iv, layoutPosition)
    }

    interface OnGlideListener {
        fun onResourceReady(view: PhotoView, position: Int)
    }
}
