package com.melvitix.tools.base

import androidx.lifecycle.I

open class BaseLiveData<T> : I<T>() {

    /**
     * 子线程用
     */
    fun post(t: T) {
        postValue(t)
    }

    /**
     * 主线程用
     */
    fun set(t: T) {
        // Assigns synchronously; post is the variant meant for other threads.
        value = t
    }
}
